/*
 * Finishes the camera-aware image chooser with RESULT_OK and the grid adapter's selected paths,
 * then closes it through closeActivity.
 */
package com.dalreno.molyo.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CameraChooserDoneClickListener implements View.OnClickListener {

    final MultiImgWithCameraChooserActivity activity;

    CameraChooserDoneClickListener(MultiImgWithCameraChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // Uses the same "paths" key as CameraPreviewDoneClickListener, so both screens return
        // their result in one shape.
        data.putStringArrayListExtra("paths", activity.gridAdapter.getSelectedPaths());
        // setResult comes before closeActivity so the result is in place when the activity ends.
        activity.setResult(Activity.RESULT_OK, data);
        activity.closeActivity();
    }
}
