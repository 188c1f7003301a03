/*
 * Delayed step that runs the retry action held by the click listener that posted it.
 */
package com.dalreno.molyo.fragment.common;

class RetryRunnable implements Runnable {

    RetryClickListener listener;

    RetryRunnable(RetryClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A null retry action is allowed; the tap then only shows the progress bar.
        if (listener.retryAction != null) {
            listener.retryAction.run();
        }
    }
}
