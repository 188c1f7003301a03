/*
 * Shares a coupon subject's title, description, image and shareUrl. The subject is fixed when the
 * listener is built, so a different subject bound to the activity later does not reach it.
 */
package com.dalreno.molyo.activity.coupon;

import android.view.View;

import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.AppHelper;

class SubjectShareListener implements View.OnClickListener {
    final CouponSubjectDetailActivity activity;
    final Other.CouponSubject subject;

    SubjectShareListener(CouponSubjectDetailActivity activity, Other.CouponSubject subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        AppHelper.shareContent(activity, subject.title, subject.descr, subject.image, subject.shareUrl);
    }
}
