/*
 * Click listener that calls closeActivity on the BaseActivity it was built with.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final BaseActivity activity;
	BackClickListener(BaseActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
}
