/*
 * Runs once a delete is confirmed. It removes the shown image's path, then either moves the pager
 * back one page or, when no paths remain, leaves the preview.
 */
package com.dalreno.molyo.activity;

import android.content.DialogInterface;

class PreviewDeleteConfirmListener implements DialogInterface.OnClickListener {
    final NewExperiencePreviewActivity activity;

    PreviewDeleteConfirmListener(NewExperiencePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.paths.remove(activity.imgs_viewpager.getCurrentItem());
        if (activity.paths.size() > 0) {
            int current = activity.imgs_viewpager.getCurrentItem();
            activity.pagerAdapter.setPaths(activity.paths);
            // With three images and the last one (index 2) removed, the pager moves to index 1;
            // removing index 0 keeps the pager at 0.
            activity.imgs_viewpager.setCurrentItem(current == 0 ? current : current - 1);
            activity.updateTitle();
        } else {
            activity.onBackPressed();
        }
    }
}
