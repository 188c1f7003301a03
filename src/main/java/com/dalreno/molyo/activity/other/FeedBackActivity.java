/*
 * Collects feedback text and contact details and posts them to the server. The send button's
 * FeedbackSendListener reads both fields trimmed and calls sendFeedback. That method rejects blank
 * content and otherwise posts the two inputs with the current access token, and FeedbackCallback
 * handles the reply.
 */
package com.dalreno.molyo.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;

public class FeedBackActivity extends BaseActivity {
	private TextView sendView;
	EditText contentEdit;
	EditText contactEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void initViews() {
		super.initViews();
		sendView = (TextView) findViewById(R.id.send_feedback_view);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		contactEdit = (EditText) findViewById(R.id.contact_edit);

		sendView.setOnClickListener(new FeedbackSendListener(this));
	}

	@Override
	public void handleIntent(Intent intent) {
	}

	/**
	 * 发送反馈信息
	 */
	protected void sendFeedback(String feedbackContent, String contactInfo) {
		//反馈内容不能为空
		if (feedbackContent.trim().length() == 0) {
			// Empty or all-space content stops here with a toast, so no request is sent.
			ToastUtils.showToast(this, "内容不能为空");
			return;
		}

		// The request URL and params are built from both inputs plus the token, and the activity
		// goes to the callback so the reply can close it or show a toast.
		ApiClient.PostRequest postRequest = ApiUrls.FeedbackUrls.saveFeedback(feedbackContent, contactInfo, AppHelper.getAccessToken());
		ApiClient.getClient().post(postRequest.url, postRequest.params, new FeedbackCallback(this));

	}
}
