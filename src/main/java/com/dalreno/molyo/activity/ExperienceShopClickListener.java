/*
 * Click handler that opens the shop linked to an experience, passing its shop id and source type
 * so AppHelper can choose how to open it.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.AppHelper;

class ExperienceShopClickListener implements View.OnClickListener {
    final ExperienceDetailActivity activity;
    final Experience experience;
    ExperienceShopClickListener(ExperienceDetailActivity activity, Experience experience) {
        this.activity = activity;
        this.experience = experience;
    }

    @Override
    public void onClick(View v) {
        AppHelper.openShopByType(activity.getContext(), experience.shopId, experience.sourceType);
    }
}
