/*
 * Keeps the camera manager handed to setCameraManager and draws only what View draws by default.
 * clearResultBitmap just invalidates the view, which asks for a redraw.
 */
package com.dalreno.molyo.utils.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * View laid over the camera preview while scanning.
 */
public class ViewfinderView extends View {
    CameraManager cameraManager;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void clearResultBitmap() {
        invalidate();
    }
}
