/*
 * Click handler for one experience's praise button. A logged-in user triggers a praise request for
 * the opposite of the current praise state; otherwise the login screen opens.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.AppHelper;

class ShopDetailExperiencePraiseClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    final Experience experience;

    final View view;

    ShopDetailExperiencePraiseClickListener(ShopDetailActivity activity, View view, Experience experience) {
        this.activity = activity;
        this.view = view;
        this.experience = experience;
    }

    @Override
    public void onClick(View v) {
        if (AppHelper.isLoggedIn(activity.getContext())) {
            // Negating isPraise makes each click a toggle: a praised experience is sent as
            // unpraise, and an unpraised one as praise.
            activity.requestPraise(view, experience, !experience.isPraise());
        } else {
            //not login
            AppHelper.startLoginActivity(activity.getContext());
        }
    }

}
