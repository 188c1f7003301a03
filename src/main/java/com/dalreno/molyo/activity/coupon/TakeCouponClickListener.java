/*
 * Checks login, then asks the activity to take the coupon and reacts to the answer. On success it
 * marks the coupon taken and shows a toast; on failure it shows the returned message.
 */
package com.dalreno.molyo.activity.coupon;

import android.view.View;

import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.ToastUtils;

/**
 * Takes the subject's coupon for the logged-in user; without a login it opens the login screen.
 */
class TakeCouponClickListener implements View.OnClickListener {
    final CouponSubjectDetailActivity activity;
    final Other.CouponSubject subject;

    TakeCouponClickListener(CouponSubjectDetailActivity activity, Other.CouponSubject subject) {
        this.activity = activity;
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {
        // The tap is not remembered across the login screen, so the user must tap again after
        // logging in.
        if (!AppHelper.isLoggedIn(activity)) {
            AppHelper.startLoginActivity(activity);
            return;
        }
        activity.takeCoupon(subject, new DisplayUtils.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean taken) {
                // The Boolean passed in is ignored, and the coupon is marked taken on any success.
                activity.setCouponTaken(true);
                ToastUtils.show(activity, "领取成功");
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(activity, message);
            }
        });
    }
}
