/*
 * Positive button handler for an experience dialog: pressing it reloads the comments for
 * activity.experienceId through loadComments.
 */
package com.dalreno.molyo.activity;

import android.content.DialogInterface;

// 对话框的确定按钮监听
class ExperienceConfirmListener implements DialogInterface.OnClickListener {

	final ExperienceDetailActivity activity;

	ExperienceConfirmListener(ExperienceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.loadComments(activity.experienceId);
	}

}
