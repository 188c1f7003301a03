/*
 * Acts as one Runnable that runs twice. The first pass, on a worker thread, opens the camera
 * driver; then the task reposts itself with runOnUiThread to act on the outcome on the main
 * thread. The opened flag carries the result from the first pass to the second.
 */
package com.dalreno.molyo.activity.my;

import android.os.Looper;
import android.view.SurfaceHolder;

import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.utils.zxing.CameraManager;
import com.dalreno.molyo.utils.zxing.CaptureActivityHandler;

/**
 * Opens the camera off the main thread, then runs again on the main thread to start decoding
 * (or to show the camera error dialog).
 */
class CameraInitTask implements Runnable {
    final ZxingCaptureActivity activity;
    final SurfaceHolder surfaceHolder;
    final CameraManager cameraManager;
    /**
     * Set only by the worker pass. The main-thread pass reads it to choose between the error
     * dialog and starting decoding.
     */
    boolean opened;

    CameraInitTask(ZxingCaptureActivity activity, SurfaceHolder surfaceHolder) {
        this.activity = activity;
        this.surfaceHolder = surfaceHolder;
        // The camera manager is captured now so the main-thread pass can tell whether the activity
        // has since replaced it.
        this.cameraManager = activity.cameraManager;
    }

    @Override
    public void run() {
        // The task must be started off the main thread. Started on the main thread, it shows the
        // error dialog without trying to open the camera.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                cameraManager.openDriver(surfaceHolder);
                opened = true;
            } catch (Exception e) {
                Logger.error("openDriver", e);
            }
            // Reposts itself whatever the outcome, so a main-thread pass always follows an open
            // attempt.
            activity.runOnUiThread(this);
        } else if (!opened) {
            activity.showCameraErrorDialog();
        } else if (activity.handler == null && activity.cameraManager == cameraManager) {
            activity.handler = new CaptureActivityHandler(activity, activity.decodeFormats,
                    activity.decodeHints, activity.characterSet, cameraManager);
        }
    }
}
