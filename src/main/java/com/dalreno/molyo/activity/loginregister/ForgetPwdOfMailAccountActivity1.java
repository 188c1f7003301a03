/*
 * First step of password reset by e-mail. The entered address is checked locally for being
 * non-empty and shaped like an e-mail, then posted to the check-login-name URL with a
 * ForgetPwdMailResponseHandler that is given this activity and the address. sendMailCode shows
 * progress and fetches server config with a ForgetPwdMailSendCallback. openResetActivity calls
 * closeActivity and starts the second step with the address and a mail URL.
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
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;

public class ForgetPwdOfMailAccountActivity1 extends BaseActivity {

    @InjectView(R.id.mail_edit)
    EditText mail_edit;
    @InjectView(R.id.next_btn)
    Button next_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_pwd_of_mail_account1);
        ButterKnife.inject(this);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * Pressing Done on the keyboard runs the same validation and request as the button; any other
     * action returns false so the system handles it.
     */
    @OnEditorAction(R.id.mail_edit)
    public boolean onMobileEdittextAction(TextView tv, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onNextClick();
            handled = true;
        }

        return handled;
    }

    @OnClick(R.id.next_btn)
    public void onNextClick() {
        // checkMailInput shows its own toast on failure, so nothing else is needed here.
        if (checkMailInput()) {
            String mailStr = mail_edit.getText().toString();
            requestResetCode(mailStr);
        }
    }

    private void requestResetCode(String mailStr) {
        showProgress();
        // The button is disabled so repeated taps cannot start a second request.
        next_btn.setEnabled(false);
        ApiClient.postRequest(ApiUrls.LoginUrls.checkLoginName(mailStr), new ForgetPwdMailResponseHandler(this, mailStr));
    }

    final void sendMailCode(String mailStr) {
        showProgress();
        next_btn.setEnabled(false);
        AppHelper.fetchServerConfig(getContext(), new ForgetPwdMailSendCallback(this, mailStr));
    }

    final void openResetActivity(String mailStr, String mailUrl) {
        // The extras "email" and "emailUrl" are the keys
        // ForgetPwdOfMailAccountActivity2.handleIntent reads.
        closeActivity();
        Intent intent = new Intent(this, ForgetPwdOfMailAccountActivity2.class);
        intent.putExtra("email", mailStr);
        intent.putExtra("emailUrl", mailUrl);
        startActivity(intent);
    }

    private boolean checkMailInput() {
        boolean checkedPass = true;

        String mailStr = mail_edit.getText().toString();
        // Empty is tested first so the two failures get different messages: "" shows the empty
        // toast, and a non-empty string rejected by isEmail shows the invalid-mail toast.
        if (mailStr.length() == 0) {
            ToastUtils.showToast(getContext(), R.string.input_should_not_empty);
            checkedPass = false;
        } else if (!ToastUtils.isEmail(mailStr)) {
            ToastUtils.showToast(getContext(), R.string.please_input_correct_mail);
            checkedPass = false;
        }

        return checkedPass;
    }
}
