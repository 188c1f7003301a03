/*
 * Collect-request callback for an experience: on success it stores the returned flag in
 * experience.isCollect. onFinish does nothing, and no view is updated here.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.util.AppHelper;

class ExperienceCollectCallback implements AppHelper.Callback<Boolean> {

	final ExperienceDetailActivity activity;
	final Experience experience;

	ExperienceCollectCallback(ExperienceDetailActivity activity, Experience experience) {
		super();
		this.activity = activity;
		this.experience = experience;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(Boolean homeActiveDetail) {
		this.experience.isCollect = homeActiveDetail;
	}

}
