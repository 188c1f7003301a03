/*
 * Collects a comment or reply, checks that it isn't blank, and posts it to one of two endpoints
 * chosen by the "type" extra. Views and their listeners are bound first, then the launching
 * intent's extras supply the ids and toolbar title that the request and screen use later. Each
 * request is sent with a callback that receives the server reply, and finishWithCommentId hands a
 * comment id back to the caller as an OK result and closes the screen.
 */
package com.dalreno.molyo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;

public class NewCommentActivity extends BaseActivity {

	TextView titleText;
	TextView availableLengthText;
	View clearView;
	String type;
	String title;
	String parentId;
	String businessId;
	String content;
	private TextView sendView;
	EditText contentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_comment);
		// initViews must run before handleIntent, because handleIntent writes the title into
		// titleText, which initViews looks up.
		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void handleIntent(Intent intent) {
		type = intent.getStringExtra("type");
		title = intent.getStringExtra("title");
		parentId = intent.getStringExtra("parentId");
		businessId = intent.getStringExtra("businessId");
		titleText.setText(title);
	}

	@Override
	public void initViews() {
		super.initViews();
		titleText = (TextView) findViewById(R.id.toolbar_titleTxtv);
		availableLengthText = (TextView) findViewById(R.id.available_length_txtv);
		clearView = findViewById(R.id.clear_view);
		sendView = (TextView) findViewById(R.id.send_comment_view);
		contentEdit = (EditText) findViewById(R.id.content_edit);
		sendView.setOnClickListener(new NewCommentBackListener(this));
		clearView.setOnClickListener(new NewCommentClearListener(this));
		contentEdit.addTextChangedListener(new CommentInputWatcher(this));
	}

	protected void submit() {
		// Trimming makes whitespace-only input such as "   " count as empty, so it is rejected
		// with a toast instead of being posted.
		content = contentEdit.getText().toString().trim();
		if (content.length() > 0) {
			postComment(type);
		} else {
			ToastUtils.showShort(this, R.string.comment_cannot_be_empty);
		}
	}

	/**
	 * The type is matched exactly, so any value other than the two below sends nothing and shows
	 * no progress.
	 */
	private void postComment(String type) {

		if (type.equals("Type_Comment_In_An_Active")) {
			showProgress();
			ApiClient.PostRequest r = ApiUrls.ActiveUrls.addResponse(businessId,
					parentId, content, AppHelper.getAccessToken());
			ApiClient.getClient().post(r.url, r.params, new CommentSubmitCallback(this));
		} else if (type.equals("Type_Comment_In_An_Experience")) {
			showProgress();
			ApiClient.PostRequest r = ApiUrls.ExperienceUrls.addResponse(businessId,
					parentId, content, AppHelper.getAccessToken());
			ApiClient.getClient().post(r.url, r.params, new ExpeCommentSubmitCallback(
					this));
		}
	}

	/**
	 * The id goes back under the "commentId" extra with RESULT_OK, so the launching screen
	 * receives it when it handles the activity result.
	 */
	protected void finishWithCommentId(String commentId) {
		Logger.log("commentId=" + commentId);
		Intent intent = new Intent();
		intent.putExtra("commentId", commentId);
		setResult(Activity.RESULT_OK, intent);
		closeActivity();
	}

}
