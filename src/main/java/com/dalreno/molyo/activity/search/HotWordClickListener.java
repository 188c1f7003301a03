/*
 * Runs a search for a tapped hot word: the word is copied into the search box and the search
 * starts at once.
 */
package com.dalreno.molyo.activity.search;

import android.view.View;
import android.widget.AdapterView;

class HotWordClickListener implements AdapterView.OnItemClickListener {
    final SearchByKeywordActivity activity;

    HotWordClickListener(SearchByKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag is the word's name, set by HotWordsAdapter; a null name skips the search.
        String word = (String) view.getTag();
        if (word != null) {
            activity.searchEdit.setText(word);
            // Puts the cursor after the last character so further typing appends to the word.
            activity.searchEdit.setSelection(activity.searchEdit.getText().length());
            activity.doSearch();
        }
    }
}
