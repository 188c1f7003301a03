/*
 * Network result callback that parses the experience detail JSON into a MolyoResult<Experience>
 * through ExperienceResultTypeToken and hands its body to bindExperience in onResult.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;

// 设置体验家详情回调
class ExperienceResultCallback extends BaseNetWorkActivity.ResultCallback<Experience> {

	final ExperienceDetailActivity activity;

	ExperienceResultCallback(ExperienceDetailActivity activity) {
		// This enclosing-instance super call is needed because ResultCallback is an inner class of
		// BaseNetWorkActivity.
		activity.super();
		this.activity = activity;
	}

	@Override
	public MolyoResult<Experience> request(String source) {
		return ApiClient.gson.fromJson(source,
				new ExperienceResultTypeToken(this).getType());
	}

	@Override
	public void onResult(MolyoResult<Experience> t) {
		activity.bindExperience(t.body);
	}

	@Override
	public boolean isInvalid(MolyoResult<Experience> t) {
		// A non-null body is enough here; unlike the article check, there is no emptiness test.
		return (t == null || !t.isSuccess() || t.body == null);
	}

}
