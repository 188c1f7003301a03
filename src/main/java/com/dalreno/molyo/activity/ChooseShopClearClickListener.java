/*
 * Empties the shop search field when the clear view is clicked.
 */
package com.dalreno.molyo.activity;

import android.view.View;

class ChooseShopClearClickListener implements View.OnClickListener {
    final NewExpeChooseShopActivity activity;

    ChooseShopClearClickListener(NewExpeChooseShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When ChooseShopSearchWatcher is attached to this field, this change also hides the clear
        // button and reloads the list.
        activity.searchEdit.setText("");
    }
}
