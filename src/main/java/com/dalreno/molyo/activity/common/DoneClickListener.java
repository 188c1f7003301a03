/*
 * Opens the image chooser's folder popup when its view is clicked; the listener keeps no state
 * beyond the activity.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

class DoneClickListener implements View.OnClickListener {

    final MultiImgChooserActivity activity;

    DoneClickListener(MultiImgChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the folder list.
        activity.showFolderPopup();
    }
}
