/*
 * Forwards the click to MyWalletActivity.openAddCard. It holds only the activity and does not use
 * the clicked view.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.view.View;

/**
 * Opens the screen that adds cards to the wallet.
 */
class AddCardClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    AddCardClickListener(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openAddCard();
    }
}
