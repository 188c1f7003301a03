/*
 * Like button handler for an experience: a logged-in user makes the activity toggle the like state
 * to the opposite of experience.isPraise(), passing the view given at construction rather than the
 * clicked one; anyone else is sent to the login screen.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.AppHelper;

class ExperiencePraiseClickListener implements View.OnClickListener {

	final ExperienceDetailActivity activity;
	final Experience experience;
	final View view;

	ExperiencePraiseClickListener(ExperienceDetailActivity activity,
			View view,Experience experience) {
		super();
		this.activity = activity;
		this.view = view;
		this.experience = experience;
	}


	@Override
	public void onClick(View v) {
		if (AppHelper.isLoggedIn(activity.getContext()))
			this.activity.toggleLike(view, this.experience, !this.experience.isPraise());
		else
			AppHelper.startLoginActivity(activity.getContext());
	}

}
