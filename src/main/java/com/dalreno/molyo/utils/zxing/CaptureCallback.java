/*
 * Implemented by the scanning screen. CaptureActivityHandler calls clearViewfinderResult as each
 * scan starts, and calls handleDecode with the decoded result, a null bitmap and a scale of 1.
 */
package com.dalreno.molyo.utils.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;

/**
 * The scanning screen as the decode machinery sees it.
 */
public interface CaptureCallback {
    void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor);

    CameraManager getCameraManager();

    Handler getHandler();

    ViewfinderView getViewfinderView();

    void clearViewfinderResult();

    Context getContext();
}
