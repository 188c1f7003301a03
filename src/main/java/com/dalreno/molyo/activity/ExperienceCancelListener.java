/*
 * Negative button handler for an ExperienceDetailActivity dialog; its onClick body is empty, so
 * pressing it runs no code of its own.
 */
package com.dalreno.molyo.activity;

import android.content.DialogInterface;

// 对话框的取消按钮监听
class ExperienceCancelListener implements DialogInterface.OnClickListener {

	final ExperienceDetailActivity activity;

	ExperienceCancelListener(ExperienceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
