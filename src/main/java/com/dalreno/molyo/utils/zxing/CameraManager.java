/*
 * Owns one Camera instance. openDriver opens it and attaches the preview surface, startPreview and
 * stopPreview toggle the preview, requestPreviewFrame arranges for one frame to be posted to a
 * handler, and closeDriver releases it. All methods synchronize on the manager, so calls from
 * different threads do not interleave. Calls made out of that order do nothing rather than fail.
 */
package com.dalreno.molyo.utils.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens the device's camera, shows its preview on a surface and hands single preview frames
 * (with their size) to a handler.
 */
public class CameraManager {
    final Context context;
    Camera camera;
    /**
     * True only between startPreview and stopPreview or closeDriver. It makes repeated start and
     * stop calls harmless and keeps frame requests from reaching a camera that is not previewing.
     */
    boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open returns null when the device has no back-facing camera, and that case
            // becomes an IOException for the caller.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
        }
        // The surface is set on every call, even when the camera was already open, so reopening on
        // a new surface reuses the same camera.
        camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback first keeps a pending frame request from being
            // delivered after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to handler as message what: obj the bytes, arg1/arg2 the size.
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // A one-shot callback covers a single frame, so each further frame needs another call.
            // A closed or idle camera gets no request, and then no message arrives.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }
}
