/*
 * Watches the search box: text shows the delete icon, and emptying the box hides it and brings
 * back the hot-word panel, which also clears old results.
 */
package com.dalreno.molyo.activity.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchByKeywordActivity activity;

    SearchTextWatcher(SearchByKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats whitespace as text, so a single space still shows the icon.
        if (!TextUtils.isEmpty(s)) {
            activity.deleteView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            activity.deleteView.setVisibility(View.INVISIBLE);
            activity.showHotWordsView();
        }
    }
}
