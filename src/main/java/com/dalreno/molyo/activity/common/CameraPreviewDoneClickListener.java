/*
 * Confirms the camera result preview by returning all previewed images with RESULT_OK, not only
 * the current page, and then closing the activity.
 */
package com.dalreno.molyo.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

class CameraPreviewDoneClickListener implements View.OnClickListener {

    final CameraResultPreviewActivity activity;

    CameraPreviewDoneClickListener(CameraResultPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The previewed paths go back to the picker under "paths".
        Intent data = new Intent();
        // imageUrls is an array, so it is wrapped in a new ArrayList, the type
        // putStringArrayListExtra takes.
        data.putStringArrayListExtra("paths", new ArrayList<String>(Arrays.asList(activity.imageUrls)));
        activity.setResult(Activity.RESULT_OK, data);
        activity.closeActivity();
    }
}
