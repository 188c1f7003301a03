/*
 * Click handler fixed to one experience that opens the profile screen of the user whose id that
 * experience carries in userId.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.AppHelper;

class ShopDetailExperienceUserClickListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    final Experience experience;

    ShopDetailExperienceUserClickListener(ShopDetailActivity activity, Experience experience) {
        this.activity = activity;
        this.experience = experience;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startOtherUserActivity(activity.getContext(), experience.userId);
    }

}
