/*
 * Runs a retry as two steps, doRetry and then onComplete, both on the calling thread with no check
 * between them.
 */
package com.dalreno.molyo.activity.pay.membercard;

/**
 * Retry of the network error view: doRetry, then onComplete.
 */
abstract class ServiceReponseHandler implements Runnable {

    public abstract void doRetry();

    public abstract void onComplete();

    @Override
    public void run() {
        doRetry();
        onComplete();
    }
}
