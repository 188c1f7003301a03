/*
 * Click handler for the experience screen's more button. It opens the options dialog for this
 * experience with four handlers, each holding this listener as parent so it can reach both the
 * activity and the experience.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.DialogHelper;

class ExperienceMoreClickListener implements View.OnClickListener {
    final ExperienceDetailActivity activity;
    final Experience experience;
    ExperienceMoreClickListener(ExperienceDetailActivity activity, Experience experience) {
        this.activity = activity;
        this.experience = experience;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showExperienceOptionsDialog(activity.getContext(), experience, new ExperienceMoreCancelListener(this), new ExperienceDeleteListener(this), new ExperienceLoginListener(this), new ExperienceShareListener(this));
    }
}
