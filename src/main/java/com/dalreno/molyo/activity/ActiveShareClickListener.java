/*
 * On click, builds a title, a short description, a share link and an image from an Active, then
 * hands them to the app's share helper with the activity's context.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.util.AppHelper;

class ActiveShareClickListener implements View.OnClickListener {
    final ActiveDetailActivity activity;
    final Active active;

    ActiveShareClickListener(ActiveDetailActivity activity, Active active) {
        this.activity = activity;
        this.active = active;
    }

    @Override
    public void onClick(View view) {
        final String shareTitle, shareDescr, shareUrl, shareImgUrl;
        shareTitle = active.title;
        // Descriptions under 50 characters pass through unchanged; otherwise the first 50 are kept
        // and "......" is appended, so a 50-character description becomes 56 characters. desc must
        // not be null.
        shareDescr = active.desc.length() < 50 ? active.desc : active.desc.substring(0, 50) + "......";
        shareUrl = AppHelper.buildShareUrl(AppHelper.LinkType.active, active.id);
        shareImgUrl = active.img;
        AppHelper.shareContent(activity.getContext(), shareTitle, shareDescr, shareImgUrl, shareUrl);
    }
}
