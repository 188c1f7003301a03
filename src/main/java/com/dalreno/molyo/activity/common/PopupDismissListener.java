/*
 * Restores full opacity to the host window when the folder popup closes, by writing alpha 1 back
 * into the window's layout attributes.
 */
package com.dalreno.molyo.activity.common;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final MultiImgChooserActivity activity;

    PopupDismissListener(MultiImgChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
