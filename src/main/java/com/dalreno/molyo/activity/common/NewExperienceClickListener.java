/*
 * Click listener that calls ensureLogin on the ExperiencesListActivity it was built with.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

class NewExperienceClickListener implements View.OnClickListener{
	final ExperiencesListActivity activity;
	NewExperienceClickListener(ExperiencesListActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.ensureLogin();
	}
}
