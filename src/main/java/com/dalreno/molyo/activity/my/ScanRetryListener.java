/*
 * Restarts the scanner preview each time it runs, with the same body as ReScanListener.
 */
package com.dalreno.molyo.activity.my;

/**
 * Run from the scan result dialog: scans again.
 */
class ScanRetryListener implements Runnable {
    final ZxingCaptureActivity activity;

    ScanRetryListener(ZxingCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.restartPreview();
    }
}
