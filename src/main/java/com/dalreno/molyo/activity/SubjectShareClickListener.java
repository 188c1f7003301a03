/*
 * On click, shares a subject's title, description, image and share link through the app's share
 * helper.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Subject;
import com.dalreno.molyo.util.AppHelper;

class SubjectShareClickListener implements View.OnClickListener {
    final SubjectDetailActivity activity;
    final Subject subject;

    SubjectShareClickListener(SubjectDetailActivity activity, Subject subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    public void onClick(View view) {
        final String shareTitle, shareDescr, shareUrl, shareImgUrl;
        shareTitle = subject.title;
        // The description is passed whole, without the 50-character cut that
        // ActiveShareClickListener applies.
        shareDescr = subject.descr;
        shareUrl = AppHelper.buildShareUrl(AppHelper.LinkType.subject, subject.id);
        shareImgUrl = subject.image;
        AppHelper.shareContent(activity.getContext(), shareTitle, shareDescr, shareImgUrl, shareUrl);
    }
}
