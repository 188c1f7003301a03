/*
 * Starts a search when the keyboard's search action is pressed with text in the box.
 */
package com.dalreno.molyo.activity.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchByKeywordActivity activity;

    SearchEditorActionListener(SearchByKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // The search action is consumed even when the box is empty, so it gets no default
        // handling; other actions return false and keep theirs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Whitespace-only text passes this check; the loader trims the keyword later.
            if (!TextUtils.isEmpty(activity.searchEdit.getText().toString())) {
                activity.doSearch();
            }
            handled = true;
        }
        return handled;
    }
}
