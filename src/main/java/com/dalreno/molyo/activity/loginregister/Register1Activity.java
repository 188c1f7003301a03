/*
 * Collects a mobile number and a password for registration and checks them before moving on.
 * onNextClick branches on LoginActivity.isLoginFlow. The register path validates the form, hides
 * the keyboard and asks the server whether the number is free, through
 * Register1SendMobileCallback. The login path goes straight to verification with empty values.
 * Results from the verification step return through onActivityResult, which passes RESULT_OK up to
 * the caller and closes this screen.
 */
package com.dalreno.molyo.activity.loginregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.activity.other.UserAgreementActivity;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.PasswordEncoder;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;

/**
 * 注册的第一步
 * 
 * 
 */
public class Register1Activity extends BaseActivity {


	@InjectView(R.id.next_btn)
	Button next_btn;

	@InjectView(R.id.mobile_edit)
	EditText mobile_edit;// 手机号

	@InjectView(R.id.pwd_edit)
	EditText pwd_edit;// 密码

	@InjectView(R.id.user_agreement_view)
	View user_agreement_view;// 用户协议

	@InjectView(R.id.show_pwd_view)
	View show_pwd_view;

	@InjectView(R.id.show_pwd_view_on)
	View show_pwd_view_on;

	@InjectView(R.id.show_pwd_view_off)
	View show_pwd_view_off;

	/**
	 * After any toggle, show_pwd_view_on is visible when this is true and show_pwd_view_off when
	 * it is false.
	 */
	boolean passwordVisible = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_1);
		ButterKnife.inject(this);
	}

	@Override
	public void handleIntent(Intent intent) {

	}

	@OnClick(R.id.show_pwd_view)
	protected void togglePwdVisibility() {
		passwordVisible = !passwordVisible;
		// The cursor position is read before the input type changes and set back afterwards, so
		// the caret stays where the user left it.
		int sesectionStart = pwd_edit.getSelectionStart();
		if (passwordVisible) {
			show_pwd_view_on.setVisibility(View.VISIBLE);
			show_pwd_view_off.setVisibility(View.INVISIBLE);
			pwd_edit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			show_pwd_view_on.setVisibility(View.INVISIBLE);
			show_pwd_view_off.setVisibility(View.VISIBLE);
			pwd_edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
					| InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		pwd_edit.setSelection(sesectionStart);
	}

	@OnClick(R.id.next_btn)
	protected void onNextClick() {

		if (!LoginActivity.isLoginFlow) {// 注册流程
			if (validateForm()) {
				ToastUtils.hideKeyboard(getContext(), mobile_edit);
				ToastUtils.hideKeyboard(getContext(), pwd_edit);
				checkMobileAvailable(mobile_edit.getText().toString(), pwd_edit.getText()
						.toString());
			}
		} else {// 登录流程
			goToVerifyMobile("", "");
		}
	}

	private void checkMobileAvailable(String mobile, String pwd) {

		showProgress();
		// Disabled so a second tap cannot send another check while this one runs.
		next_btn.setEnabled(false);
		// The raw password travels with the callback; encoding happens later in goToVerifyMobile.
		ApiClient
				.postRequest(ApiUrls.LoginUrls.checkLoginName(mobile),new Register1SendMobileCallback(this, mobile, pwd));
	}

	/**
	 * 跳到第二步验证手机，mobile传空字符串就代表是 {@link LoginActivity#isLoginFlow}，对于完善资料的手机号验证
	 * */
	final void goToVerifyMobile(String mobile, String pwd) {
		Intent intent = new Intent(this, Register2VerifyMobileActivity.class);
		intent.putExtra("mobile", mobile);
		// Only the encoded form of the password goes into the intent.
		intent.putExtra("pwd", PasswordEncoder.encode(pwd));
		this.startActivityForResult(intent, 1000);
	}

	/**
	 * 在childActivity关闭后回调
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from a child closes this screen, but only RESULT_OK from request 1000 is
		// passed up, which lets LoginActivity close too.
		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
		}
		closeActivity();
	}

	/** 验证填写是否合法 */
	protected boolean validateForm() {
		boolean formValid = false;
		String mobile = mobile_edit.getText().toString();
		String pwd = pwd_edit.getText().toString();
		// Checks run in order and stop at the first failure, each with its own toast. The mobile
		// text is not trimmed, so surrounding spaces reach isValidMobile.
		if (mobile.length() == 0) {
			ToastUtils.showToast(getContext(), R.string.mobile_should_not_empty);
		} else if (!ToastUtils.isValidMobile(mobile)) {
			ToastUtils.showToast(getContext(), R.string.mobile_should_be_digit);
		} else if (pwd.length() == 0) {
			ToastUtils.showToast(getContext(), R.string.pwd_should_not_empty);
		} else {

			int minPwdLength = getResources().getInteger(R.integer.pwd_min_length);
			int maxPwdLength = getResources().getInteger(R.integer.pwd_max_length);

			// Both bounds are inclusive: with limits of, say, 6 and 16, lengths 6 and 16 pass,
			// while 5 and 17 show the formatted length message.
			if (pwd.length() >= minPwdLength && pwd.length() <= maxPwdLength) {
				formValid = true;
			} else {
				ToastUtils.showToast(getContext(),
						String.format(getString(R.string.pwd_length_not_correct), minPwdLength, maxPwdLength));
			}
		}
		return formValid;
	}

	@OnTextChanged(value = R.id.pwd_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
	protected void onPasswordEditTextChanged() {
		// INVISIBLE rather than GONE keeps the toggle's space, so the layout does not shift as the
		// field empties.
		if (!TextUtils.isEmpty(pwd_edit.getText()))
			show_pwd_view.setVisibility(View.VISIBLE);
		else
			show_pwd_view.setVisibility(View.INVISIBLE);
	}

	@OnEditorAction(R.id.pwd_edit)
	protected boolean onPasswordEditEditorAction(TextView v, int actionId,
			KeyEvent event) {
		// Done on the keyboard acts like the next button and is consumed; other actions are left
		// to the default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			onNextClick();
			return true;
		}
		return false;
	}

	@OnClick(R.id.user_agreement_view)
	protected void gotoUserAgreementView() {
		// Started without a request code, so closing the agreement does not reach
		// onActivityResult.
		startActivity(new Intent(this, UserAgreementActivity.class));
	}

}
