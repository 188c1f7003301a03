/*
 * Share handler from the experience options dialog. It closes the dialog, builds a title, a short
 * text, an image and a link from the experience, and hands them to AppHelper's share call.
 */
package com.dalreno.molyo.activity;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;

class ExperienceShareListener implements AppHelper.DialogViewListener {
    final ExperienceMoreClickListener parent;
    ExperienceShareListener(ExperienceMoreClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        String title = parent.experience.title;
        String shareContent;
        // Descriptions under 50 characters are used whole. Longer ones are cut to their first 50
        // characters plus six dots, and a description of exactly 50 keeps all 50 and still gets
        // the dots.
        if (parent.experience.desc.length() < 50) {
            shareContent = parent.experience.desc;
        } else {
            shareContent = parent.experience.desc.substring(0, 50) + "......";
        }
        // A null or empty title falls back to the shortened description.
        if (title == null || title.length() == 0) {
            title = shareContent;
        }
        // The link is built from the experience type and the experience id.
        String url = AppHelper.buildShareUrl(AppHelper.LinkType.experience, parent.experience.id);
        String imgUrl = parent.experience.img;
        // When no cover image is set, the first gallery image is used; an empty imgs array leaves
        // imgUrl null.
        if (imgUrl == null && parent.experience.imgs != null && parent.experience.imgs.length > 0) {
            imgUrl = parent.experience.imgs[0];
        }
        Logger.debug("title=" + title + ",shareContent=" + shareContent + ",imgurl=" + imgUrl + ",url=" + url);
        // Both trailing callback arguments are null, so no callbacks are supplied for the share.
        AppHelper.shareContentWithCallbacks(parent.activity.getContext(), title, shareContent, imgUrl, url, null, null);
    }
}
