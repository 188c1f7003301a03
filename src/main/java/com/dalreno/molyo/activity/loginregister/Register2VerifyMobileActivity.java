/*
 * Second registration step. It sends a verification code for the phone number passed in by the
 * previous screen, shows a countdown until the code can be resent, and checks the code the user
 * enters through AppHelper before opening the profile step. When LoginActivity.isLoginFlow is set,
 * no code is sent and Next goes straight to the profile step with a fixed literal code. mobile and
 * pwd arrive as intent extras and survive recreation through the saved-instance bundle. On return
 * from the profile step, an OK result is passed up and this screen then closes.
 */
package com.dalreno.molyo.activity.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.PasswordEncoder;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;

/**
 * 注册
 */
public class Register2VerifyMobileActivity extends BaseActivity {
	@InjectView(R.id.mobile_code_state_txtv) TextView mobile_code_state_txtv;
	@InjectView(R.id.mobile_code_edit) EditText mobile_code_edit;
	@InjectView(R.id.resend_btn) Button resend_btn;
	@InjectView(R.id.next_btn) Button next_btn;
	@InjectView(R.id.count_down_txtv) TextView count_down_txtv;
	
	/**
	 * The phone number and password from the previous step; both are forwarded unchanged to
	 * Register3ProfileActivity.
	 */
	String mobile;
	String pwd;
	/**
	 * True while the resend button is showing, false while the countdown text is showing.
	 */
	public boolean countDownFinished = false;
	
	@Override
	public void handleIntent(Intent intent) {
		mobile = intent.getStringExtra("mobile");
		pwd = intent.getStringExtra("pwd");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_2_verifymobile);
		ButterKnife.inject(this);
		
		handleIntent(getIntent());

		// On a fresh start a code is sent and the countdown begins. After recreation no new
		// request is made and the resend button appears at once, so rotating the screen does not
		// ask for a second code.
		if (!LoginActivity.isLoginFlow) {
			if (savedInstanceState == null) {
				startCountDown();
			} else {
				onCountDownFinished();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// mobile and pwd are saved so that a recreated activity still has them, even though
		// onCreate also reads them from the intent.
		outState.putString("mobile", mobile);
		outState.putString("pwd", pwd);
		Logger.debug("mobile=" + mobile);
	}
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mobile = savedInstanceState.getString("mobile");
		pwd = savedInstanceState.getString("pwd");
		Logger.debug("mobile=" + mobile);
	}
	
	/**
	 * Shows either the resend button or the countdown text, never both. GONE also removes the
	 * hidden one from the layout.
	 */
	public void updateCountDownViews(boolean showResend) {
		if (showResend) {
			resend_btn.setVisibility(View.VISIBLE);
			count_down_txtv.setVisibility(View.GONE);
		} else {
			resend_btn.setVisibility(View.GONE);
			count_down_txtv.setVisibility(View.VISIBLE);
		}
	}
	
	private void startCountDown() {
		countDownFinished = false;
		updateCountDownViews(countDownFinished);
		
		// The same path as onResendBtnClick, except that this one passes a
		// Register2ShowCodeStateRunnable as the follow-up.
		sendMobileCode(new Register2ShowCodeStateRunnable(this));
	}
	
	@OnClick(R.id.resend_btn) 
	public void onResendBtnClick() {
		countDownFinished = false;
		updateCountDownViews(countDownFinished);

		sendMobileCode(new Register2ShowCodeStateTask(this));
	}

	/**
	 * Shows progress, then fetches the server configuration; the given callback is handed on to
	 * Register2SendCodeCallback to run after the fetch.
	 */
	private void sendMobileCode(Runnable callback) {
		showProgress();
		AppHelper.fetchServerConfig(getContext(), new Register2SendCodeCallback(this, callback));
	}
    
	/**
	 * The countdown is over, so the resend button is visible again.
	 */
	public void onCountDownFinished() {
		countDownFinished = true;
		updateCountDownViews(countDownFinished);
	}
	
	@OnClick(R.id.next_btn) 
	public void onNextBtnClick() {
		if (LoginActivity.isLoginFlow) {
			// In the login flow no code was ever sent, so a fixed literal string goes forward as
			// the code instead of the user's entry.
			openProfileActivity("xxx");
		} else {
			if (isMobileCodeValid()) {
				// Next is disabled so that a second tap cannot submit the same code again while
				// the check runs; Register2EnableNextCallback receives the code that was entered.
				next_btn.setEnabled(false);

				final String code = mobile_code_edit.getText().toString();
				AppHelper.submitByIdAndValue(getContext(), mobile, code, new Register2EnableNextCallback(this, code));
			}
		}
	}

	/**
	 * Encodes the code with PasswordEncoder and posts it together with mobile to the
	 * sendMobileCode URL. Register2SendCodeResponseHandler gets nextStep to continue once the
	 * reply arrives.
	 */
	final void verifyMobileCode(String verificationCodeValue, final AppHelper.Callback<Void> nextStep) {
		this.showProgress();

		String encodedPassword = PasswordEncoder.encode(verificationCodeValue);
		ApiClient.postRequest(ApiUrls.LoginUrls.sendMobileCode(mobile, encodedPassword), new Register2SendCodeResponseHandler(this, nextStep));
	}
	
	/**
	 * Resets the counter to 0 and removes any queued message 1000 before sending a new one, so a
	 * tick already pending is dropped and the count starts over.
	 */
	final void restartCountDown() {
		countDownCounter = 0;
		handler.removeMessages(1000);
		handler.sendEmptyMessage(1000);
	}
	
	/**
	 * Only an empty entry is rejected, with a toast; the length and characters of the code are not
	 * checked here.
	 */
	private boolean isMobileCodeValid() {
		boolean isValid = true;
		String verificationCode = mobile_code_edit.getText().toString();
		if (verificationCode.length() == 0) {
			ToastUtils.showToast(this.getContext(), R.string.please_input_mobile_code);
			isValid = false;
		}
		return isValid;
	}
	
    @OnEditorAction(R.id.mobile_code_edit)
    protected boolean onPasswordEditEditorAction(TextView v, int id, KeyEvent keyEvent) {
        // Done on the code field behaves like tapping Next; other actions return false for default
        // handling.
        if (id == EditorInfo.IME_ACTION_DONE) {
            onNextBtnClick();
            return true;
        }
        return false;
    }

    void openProfileActivity(String verificationCode) {
		Intent intent = new Intent(this, Register3ProfileActivity.class);
		intent.putExtra("mobile", mobile);
		intent.putExtra("pwd", pwd);
		intent.putExtra("mobileCode", verificationCode);
		// Request code 1000 is the one that onActivityResult matches.
		startActivityForResult(intent, 1000);
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent resultIntent) {
		super.onActivityResult(requestCode, resultCode, resultIntent);
		
		// Only an OK result from the profile step is passed up to the caller; with any other
		// result this screen still closes.
		if (requestCode == 1000 &&
				resultCode == RESULT_OK) {
			this.setResult(RESULT_OK);
		}
		
		this.closeActivity();
	}
	
	// BEGIN count down for send code
	final int countDownTotal = 60;
	/**
	 * Tick counter for the countdown, set back to 0 by restartCountDown.
	 */
	int countDownCounter = 0;
	/**
	 * The Handler binds to the thread that creates the activity and dispatches its messages to
	 * Register2CountDownHandler.
	 */
	Handler handler = new Handler(new Register2CountDownHandler(this));
  // END count down for send code

}
