/*
 * Calls WalletMessagesActivity.loadMessages each time it runs and checks nothing itself.
 */
package com.dalreno.molyo.activity.my.trade;

/**
 * Retry of the network error view: loads the messages again.
 */
class LoginRequiredCallback implements Runnable {
    final WalletMessagesActivity activity;

    LoginRequiredCallback(WalletMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMessages();
    }
}
