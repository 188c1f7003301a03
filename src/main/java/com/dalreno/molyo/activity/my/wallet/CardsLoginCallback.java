/*
 * After login, this hands control back to MyWalletActivity by calling loadCards and then
 * CardRefreshUtils.refresh with that same activity.
 */
package com.dalreno.molyo.activity.my.wallet;

import com.dalreno.molyo.utils.helper.CardRefreshUtils;

/**
 * Loads the wallet's cards and its unread-messages count once the user has logged in.
 */
class CardsLoginCallback implements Runnable {
    final MyWalletActivity activity;

    CardsLoginCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The cards load starts before the refresh, and both happen within the same run call.
        activity.loadCards();
        CardRefreshUtils.refresh(activity);
    }
}
