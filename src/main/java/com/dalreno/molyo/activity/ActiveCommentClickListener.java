/*
 * Handles the comment button on an active's detail screen: a logged-in user is sent to the comment
 * editor for the activity's activeId, titled with the title_comment string, and anyone else is
 * sent to the login screen.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;

class ActiveCommentClickListener implements View.OnClickListener {

	final ActiveDetailActivity activity;
	

	ActiveCommentClickListener(ActiveDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AppHelper.isLoggedIn(activity.getContext()))
			AppHelper.startNewComment(activity, "Type_Comment_In_An_Active",
					activity.getString(R.string.title_comment), activity.activeId, null, 10000);
		else
			AppHelper.startLoginActivity(activity.getContext());
	}

}
