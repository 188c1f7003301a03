/*
 * Click handler on the experience image gallery that opens the image detail screen with all of the
 * experience's images.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.AppHelper;

class ExperienceImageClickListener implements View.OnClickListener {
    final ExperienceDetailActivity activity;
    final Experience experience;
    ExperienceImageClickListener(ExperienceDetailActivity activity, Experience experience) {
        this.activity = activity;
        this.experience = experience;
    }

    @Override
    public void onClick(View v) {
        // Starts at the pager's current item, so the detail view opens on the image being shown.
        AppHelper.startImageDetail(activity.getContext(), experience.imgs, activity.imagesPager.getCurrentItem());
    }
}
