/*
 * Starts a new shop search when the keyboard's search action is pressed in the search field.
 */
package com.dalreno.molyo.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChooseShopSearchActionListener implements TextView.OnEditorActionListener {
    final NewExpeChooseShopActivity activity;

    ChooseShopSearchActionListener(NewExpeChooseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the search action is consumed. Returning false for other actions lets the platform
        // handle them as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.reloadShops();
            handled = true;
        }
        return handled;
    }
}
