/*
 * Gson type token that lets the feedback reply be parsed as a MolyoResult.
 */
package com.dalreno.molyo.activity.other;

import com.google.gson.reflect.TypeToken;
import com.dalreno.molyo.bean.MolyoResult;

class FeedbackResultType extends TypeToken<MolyoResult> {
	final FeedbackCallback feedbackCallback;

	FeedbackResultType(FeedbackCallback feedbackCallback) {
		this.feedbackCallback = feedbackCallback;
	}
}
