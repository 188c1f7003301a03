/*
 * Second step of reset by phone: it requests an SMS code, shows a countdown before offering a
 * resend, and submits the entered code. On a fresh start, resetCountDown shows the countdown view
 * and fetches server config with an SmsCodeCallback that wraps a CodeStateRunnable. Resend does
 * the same with a MobileCodeStateRunnable. startCountDown clears elapsedSeconds and posts to a
 * Handler whose CountDownHandlerCallback holds this activity. onCountDownFinished swaps back to
 * the resend button. A non-empty code is submitted with the number through AppHelper, with a
 * VoidResultCallback holding this activity and the code.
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
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;

public class ForgetPwdOfMobileAccountActivity2 extends BaseActivity {

    @InjectView(R.id.mobile_code_state_txtv)
    TextView mobile_code_state_txtv;
    @InjectView(R.id.mobile_code_edit)
    EditText mobile_code_edit;
    @InjectView(R.id.resend_btn)
    Button resend_btn;
    @InjectView(R.id.count_down_txtv)
    TextView count_down_txtv;
    @InjectView(R.id.next_btn)
    Button next_btn;

    String mobile;
    /**
     * false while the countdown view is shown, true once the resend button is shown;
     * updateResendState maps it to which of the two is visible.
     */
    public boolean countDownFinished = false;

    /**
     * The countdown length is fixed at 60 seconds; elapsedSeconds starts each run at 0 in
     * startCountDown.
     */
    final int countDownSeconds = 60;
    int elapsedSeconds = 0;
    /**
     * Handler(Callback) binds to the looper of the thread that builds the activity, the main
     * thread, so its callback runs on the UI thread.
     */
    Handler handler = new Handler(new CountDownHandlerCallback(ForgetPwdOfMobileAccountActivity2.this));

    @Override
    public void handleIntent(Intent intent) {
        mobile = intent.getStringExtra("mobile");
        Logger.debug("mobile=" + mobile);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_pwd_of_mobile_account2);
        ButterKnife.inject(this);
        handleIntent(getIntent());

        // On re-creation, when savedInstanceState is non-null, no new SMS request is sent and the
        // resend option is shown at once.
        if (savedInstanceState == null) {
            resetCountDown();
        } else {
            onCountDownFinished();
        }
    }

    private void resetCountDown() {
        countDownFinished = false;
        updateResendState(countDownFinished);
        requestMobileCodeAgain(new CodeStateRunnable(ForgetPwdOfMobileAccountActivity2.this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved so onRestoreInstanceState can restore the number after re-creation.
        outState.putString("mobile", mobile);
        Logger.debug("mobile=" + mobile);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // This runs after onCreate, so it replaces the value handleIntent read from the intent.
        mobile = savedInstanceState.getString("mobile");
        Logger.debug("mobile=" + mobile);
    }

    /**
     * The parameter shadows the field; callers pass the field right after setting it.
     */
    public void updateResendState(boolean countDownFinished) {
        if (countDownFinished) {
            resend_btn.setVisibility(View.VISIBLE);
            count_down_txtv.setVisibility(View.GONE);
        } else {
            resend_btn.setVisibility(View.GONE);
            count_down_txtv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.resend_btn)
    public void onResendBtnClick() {
        // The countdown view replaces the resend button before the request, so resend cannot be
        // tapped again while the request runs.
        countDownFinished = false;
        updateResendState(countDownFinished);
        requestMobileCodeAgain(new MobileCodeStateRunnable(ForgetPwdOfMobileAccountActivity2.this));
    }

    public void onCountDownFinished() {
        countDownFinished = true;
        updateResendState(countDownFinished);
    }

    // message 1000 drives the countdown in the handler callback
    final void startCountDown() {
        elapsedSeconds = 0;
        // Any queued 1000 message is removed before a new one is posted, so a restart does not
        // leave an earlier one pending.
        handler.removeMessages(1000);
        handler.sendEmptyMessage(1000);
    }

    @OnClick(R.id.next_btn)
    public void onNextBtnClick() {
        if (checkCodeInput()) {
            String code = mobile_code_edit.getText().toString();
            // The code goes to the callback as well; gotoActivity3 takes it as its argument.
            AppHelper.submitByIdAndValue(getContext(), mobile, code, new VoidResultCallback(ForgetPwdOfMobileAccountActivity2.this, code));
        }
    }

    void gotoActivity3(String code) {
        // The extras "mobile" and "mobileCode" carry the number and code to the third step.
        closeActivity();
        Intent intent = new Intent(ForgetPwdOfMobileAccountActivity2.this, ForgetPwdOfMobileAccountActivity3.class);
        intent.putExtra("mobile", mobile);
        intent.putExtra("mobileCode", code);
        startActivity(intent);
    }

    private boolean checkCodeInput() {
        boolean checkPass = true;

        String codeStr = mobile_code_edit.getText().toString();
        // Only emptiness is checked: "" shows a toast, and any non-empty code is submitted.
        if (codeStr.length() == 0) {
            ToastUtils.showToast(getContext(), R.string.please_input_mobile_code);
            checkPass = false;
        }

        return checkPass;
    }

    @OnEditorAction(R.id.mobile_code_edit)
    protected boolean onPasswordEditEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Done on the keyboard submits like the next button; other actions return false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onNextBtnClick();
            handled = true;
        }

        return handled;
    }

    private void requestMobileCodeAgain(Runnable responseHandler) {
        // Both callers come through here and differ only in the runnable that SmsCodeCallback
        // receives.
        showProgress();
        AppHelper.fetchServerConfig(getContext(), new SmsCodeCallback(ForgetPwdOfMobileAccountActivity2.this, responseHandler));
    }
}
