/*
 * Calls the scanner's restartPreview when run. It keeps no state, so one instance can be reused.
 */
package com.dalreno.molyo.activity.my;

/**
 * Run from the scan result dialog: scans again.
 */
class ReScanListener implements Runnable {
    final ZxingCaptureActivity activity;

    ReScanListener(ZxingCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restartPreview();
    }
}
