/*
 * Comment button handler for an experience: a logged-in user goes to the comment editor, titled
 * with the fixed text "评论" and aimed at experience.id; anyone else is sent to the login screen.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.AppHelper;

class ExperienceCommentClickListener implements View.OnClickListener {

	final ExperienceDetailActivity activity;
	final Experience experience;
	

	ExperienceCommentClickListener(ExperienceDetailActivity activity,
			Experience experience) {
		super();
		this.activity = activity;
		this.experience = experience;
	}


	@Override
	public void onClick(View v) {
		if (AppHelper.isLoggedIn(activity.getContext()))
			AppHelper.startNewComment(activity.getActivity(),"Type_Comment_In_An_Experience", "评论", experience.id,null,10);
		else
			AppHelper.startLoginActivity(activity.getContext());
	}

}
