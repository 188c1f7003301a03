/*
 * Lets a signed-in member change their password. initViews attaches PwdEditorActionListener to the
 * repeat field and PwdSubmitClickListener to the button. submit hides all three keyboards and
 * validates the fields. Only if they pass does it encode both passwords with PasswordEncoder and
 * post them with the intent's access token, and ChangePwdHandler receives the reply.
 */
package com.dalreno.molyo.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.PasswordEncoder;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls.MemberUrls;

public class ChangePwdActivity extends BaseActivity {
	private EditText oldPwdEdit, newPwdEdit, repeatPwdEdit;
	private Button submitBtn;

	String accessToken;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_pwd);
		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void initViews() {
		oldPwdEdit = (EditText) findViewById(R.id.edit_old_pwd);
		newPwdEdit = (EditText) findViewById(R.id.edit_new_pwd);
		repeatPwdEdit = (EditText) findViewById(R.id.edit_repeat_new_pwd);

		repeatPwdEdit.setOnEditorActionListener(new PwdEditorActionListener(this));
		submitBtn = (Button) findViewById(R.id.submit_btn);
		submitBtn.setOnClickListener(new PwdSubmitClickListener(this));
	}

	private void hideKeyboards() {
		ToastUtils.hideKeyboard(this, oldPwdEdit);
		ToastUtils.hideKeyboard(this, newPwdEdit);
		ToastUtils.hideKeyboard(this, repeatPwdEdit);
	}

	protected void submit() {
		hideKeyboards();
		String oldPwd = oldPwdEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		String repeatPwd = repeatPwdEdit.getText().toString();
		if (validateInput(oldPwd, newPwd, repeatPwd)) {
			requestChangePwd(oldPwd, newPwd);
		}
	}

	private void requestChangePwd(String oldPwd, String newPwd) {
		// Both values are replaced by their encoded forms before the request is built, so the
		// request uses the encoded forms only.
		oldPwd = PasswordEncoder.encode(oldPwd);
		newPwd = PasswordEncoder.encode(newPwd);
		ApiClient.PostRequest request = MemberUrls.saveNewPassword(accessToken, oldPwd, newPwd);
		ApiClient.getClient().post(request.url, request.params, new ChangePwdHandler(this));
	}

	protected void finishActivity() {
		closeActivity();
	}

	private boolean validateInput(String oldPwd, String newPwd, String repeatPwd) {
		boolean valid = false;
		// Checks run in order with one toast each: any empty field, then the lengths of the new
		// and repeated passwords against pwd_min_length and pwd_max_length, then equality; the old
		// password gets no length check.
		if (oldPwd.length() == 0 || newPwd.length() == 0 || repeatPwd.length() == 0) {
			ToastUtils.showToast(this, R.string.input_should_not_empty);
		} else {
			int min = getResources().getInteger(R.integer.pwd_min_length);
			int max = getResources().getInteger(R.integer.pwd_max_length);

			// Example: with bounds of 6 and 16, a 5-character new password fails here even if the
			// repeat matches it.
			if (newPwd.length() < min||repeatPwd.length()<min ||newPwd.length()>max ||repeatPwd.length()>max) {
				ToastUtils.showToast(getContext(), String.format(getString(R.string.pwd_length_not_correct), min, max));
			} else if (!newPwd.equals(repeatPwd)) {
				ToastUtils.showToast(this, R.string.two_pwd_not_equals);
			} else {
				valid = true;
			}
		}
		return valid;
	}

	@Override
	public void handleIntent(Intent intent) {
		// accessToken is null if the extra is missing; it is read only when requestChangePwd
		// builds the request.
		accessToken = intent.getStringExtra("accessToken");
	}
}
