/*
 * Empties the search box when the delete icon is tapped; the emptied text then reaches
 * SearchTextWatcher, which hides the icon and shows the hot words again.
 */
package com.dalreno.molyo.activity.search;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final SearchByKeywordActivity activity;

    ClearTextClickListener(SearchByKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
    }
}
