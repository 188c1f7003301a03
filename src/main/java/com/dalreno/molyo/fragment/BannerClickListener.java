/*
 * Sends a banner tap to the AppHelper screen that matches the banner's type, passing along its
 * businessId and title.
 */
package com.dalreno.molyo.fragment;

import android.content.Context;
import android.view.View;

import com.dalreno.molyo.bean.IndexRecommend;
import com.dalreno.molyo.util.AppHelper;

/**
 * Opens what the tapped banner (the view's tag) points to, by its type.
 */
class BannerClickListener implements View.OnClickListener {
    final Context context;

    BannerClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an IndexBanner or null; a tag of any other class makes this cast throw.
        IndexRecommend.IndexBanner banner = (IndexRecommend.IndexBanner) v.getTag();
        // A banner with no tag or no type opens nothing.
        if (banner == null || banner.type == null) {
            return;
        }
        // There is no default branch, so a type not listed here also does nothing.
        switch (banner.type) {
            case active:
                // Every case passes the same two values; only the target screen differs.
                AppHelper.startActiveDetailWithTitle(context, banner.businessId, banner.title);
                break;
            case subject:
                AppHelper.startSubjectDetailWithTitle(context, banner.businessId, banner.title);
                break;
            case article:
                AppHelper.startArticleDetail(context, banner.businessId, banner.title);
                break;
            case shop:
                AppHelper.startShopDetail(context, banner.businessId, banner.title);
                break;
            case experience:
                AppHelper.startExperienceDetailWithTitle(context, banner.businessId, banner.title);
                break;
        }
    }
}
