/*
 * Positive button handler for a delete-comment dialog: it forwards the chosen comment's id and its
 * list position to activity.deleteComment.
 */
package com.dalreno.molyo.activity;

import android.content.DialogInterface;

import com.dalreno.molyo.bean.Experience;

// 对话框的确定按钮监听
class ExperienceCommentDeleteListener implements
		DialogInterface.OnClickListener {

	final ExperienceDetailActivity activity;
	final Experience.ExperienceComment comment;
	/**
	 * Index of the comment in the list, passed on unchanged.
	 */
	final int position;
	

	ExperienceCommentDeleteListener(ExperienceDetailActivity activity,
			Experience.ExperienceComment comment, int position) {
		super();
		this.activity = activity;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteComment(this.comment.id,this.position);
	}

}
