/*
 * Shares a coupon activity's title, description, image and page link through
 * AppHelper.shareContent.
 */
package com.dalreno.molyo.activity.coupon;

import android.view.View;

import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.AppHelper;

class ShareClickListener implements View.OnClickListener {
    final CouponActiveDetailActivity activity;
    final Other.CouponActiveInfo activeInfo;

    ShareClickListener(CouponActiveDetailActivity activity, Other.CouponActiveInfo activeInfo) {
        this.activity = activity;
        this.activeInfo = activeInfo;
    }

    @Override
    public void onClick(View v) {
        // contentUrl is appended to ApiUrls.baseUrl by plain string concatenation, with no
        // separator added between the two.
        AppHelper.shareContent(activity, activeInfo.title, activeInfo.descr, activeInfo.img,
                ApiUrls.baseUrl + activeInfo.contentUrl);
    }
}
