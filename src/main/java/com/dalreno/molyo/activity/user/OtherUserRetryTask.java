/*
 * Retry action for the network-error state: reloads the profile using the userId the activity
 * holds when it runs.
 */
package com.dalreno.molyo.activity.user;

class OtherUserRetryTask implements Runnable {
    final OtherUserResponseHandler handler;
    OtherUserRetryTask(OtherUserResponseHandler handler) {
        this.handler=handler;
    }
    @Override
    public void run() {
        handler.activity.loadUserInfo(handler.activity.userId);
    }
}
