/*
 * Click handler that opens the profile of the user who posted the experience, using the userId of
 * the experience given at construction.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.AppHelper;

class ExperienceUserClickListener implements View.OnClickListener {
    final ExperienceDetailActivity activity;
    final Experience experience;
    ExperienceUserClickListener(ExperienceDetailActivity activity, Experience experience) {
        this.activity = activity;
        this.experience = experience;
    }

    @Override
    public void onClick(View v) {
        AppHelper.startOtherUserActivity(activity.getContext(), experience.userId);
    }
}
