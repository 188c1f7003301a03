/*
 * Final step of resetting a forgotten password for a mobile account: it shows the mobile number
 * from the previous step, reads a new password twice, checks it, and posts it with the
 * verification code to the server. handleIntent reads the mobile number and code from intent
 * extras. They survive recreation through the saved-instance bundle, and resetPassword sends them.
 * Both the finish button and the Done key of the repeat box go through onFinishBtnClick, so
 * validation always comes before the request.
 */
package com.dalreno.molyo.activity.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.PasswordEncoder;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;

/**
 * 手机密码找回的activity
 * 
 * 
 */
public class ForgetPwdOfMobileAccountActivity3 extends BaseActivity {

	@InjectView(R.id.mobile_txtv)
	TextView mobile_txtv;// 手机号

	@InjectView(R.id.new_pwd_edit)
	EditText new_pwd_edit;// 新密码

	@InjectView(R.id.new_repeat_pwd_edit)
	EditText new_repeat_pwd_edit;// 重复输入的密码

	@InjectView(R.id.finish_btn)
	Button finish_btn;// 完成

	/**
	 * Set from the intent in onCreate and, after recreation, overwritten by
	 * onRestoreInstanceState, which Android calls after onCreate. mobileCode is only passed on to
	 * the server and is never shown.
	 */
	String mobileNumber, mobileCode;

	@Override
	public void handleIntent(Intent intent) {
		this.mobileNumber = intent.getStringExtra("mobile");
		this.mobileCode = intent.getStringExtra("mobileCode");
		Logger.log("mobile="+mobileNumber+",mobileCode="+mobileCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_pwd_of_mobile_account3);

		// Must run before mobile_txtv is filled below, since the field stays null until injection
		// sets it.
		ButterKnife.inject(this);

		handleIntent(getIntent());

		mobile_txtv.setText(mobileNumber);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("mobile", mobileNumber);
		outState.putString("mobileCode", mobileCode);
		Logger.log("mobile="+mobileNumber+",mobileCode="+mobileCode);
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		this.mobileNumber = savedInstanceState.getString("mobile");
		this.mobileCode = savedInstanceState.getString("mobileCode");
		Logger.log("mobile="+mobileNumber+",mobileCode="+mobileCode);
	}
	
	@OnClick(R.id.finish_btn)
	public void onFinishBtnClick() {
		if (validateInput()) {
			resetPassword();
		}
	}

	private void resetPassword() {
		String pwd = new_pwd_edit.getText().toString();
		// Disabling the button stops a second submit while the request is in flight.
		finish_btn.setEnabled(false);
		ApiClient.postRequest(ApiUrls.LoginUrls.saveNewPwd(mobileNumber,
				PasswordEncoder.encode(pwd), mobileCode),
				new PwdResetResponseHandler(this));
	}

	private boolean validateInput() {
		boolean inputValid = false;
		String pwd = new_pwd_edit.getText().toString();
		String repeatPwd = new_repeat_pwd_edit.getText().toString();
		// Only the first failing rule gives a toast: empty fields first, then the length bounds
		// from resources, then equality. With bounds of, say, 6 and 16, a 5-character entry in
		// either box shows the length message even if both entries match.
		if (pwd.length() == 0 || repeatPwd.length() == 0) {

			ToastUtils.showToast(getContext(),
					R.string.input_should_not_empty);

		} else {

			int minPwdLength = getResources().getInteger(R.integer.pwd_min_length);
			int maxPwdLength = getResources().getInteger(R.integer.pwd_max_length);

			if (pwd.length() >= minPwdLength && repeatPwd.length() >= minPwdLength
					&& pwd.length() <= maxPwdLength && repeatPwd.length() <= maxPwdLength) {

				if (!pwd.equals(repeatPwd)) {
					ToastUtils.showToast(getContext(),
							R.string.two_pwd_not_equals);

				} else {
					inputValid = true;
				}
			} else {
				ToastUtils.showToast(getContext(),
						String.format(getString(R.string.pwd_length_not_correct), minPwdLength, maxPwdLength)
						);
			}

		}
		return inputValid;
	}

	@OnEditorAction(R.id.new_repeat_pwd_edit)
	protected boolean onPasswordEditEditorAction(TextView v, int actionId,
			KeyEvent event) {
		// Returning true consumes Done, and any other action falls through to the default editor
		// handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			onFinishBtnClick();
			return true;
		}
		return false;
	}

}
