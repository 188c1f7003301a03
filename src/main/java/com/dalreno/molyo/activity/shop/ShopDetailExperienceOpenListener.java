/*
 * Click handler bound to one experience row that opens that experience's detail screen by id. The
 * experience is fixed when the listener is created, unlike the activity's shop.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.AppHelper;

class ShopDetailExperienceOpenListener implements View.OnClickListener {

    final ShopDetailActivity activity;

    final Experience experience;

    ShopDetailExperienceOpenListener(ShopDetailActivity activity, Experience experience) {
        this.activity = activity;
        this.experience = experience;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startExperienceDetailById(activity.getContext(), experience.id);
    }

}
