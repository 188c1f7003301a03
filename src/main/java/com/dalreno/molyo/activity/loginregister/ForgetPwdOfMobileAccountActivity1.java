/*
 * First step of password reset by phone. The entered number must be non-empty and pass
 * ToastUtils.isMobile. The keyboard is then hidden, progress is shown, the button is disabled and
 * the number is posted to the check-login-name URL with a ForgetPwdMobileResponseHandler given
 * this activity. openMobileCodeActivity calls closeActivity and opens the code step with the
 * number. A separate link opens the e-mail flow.
 */
package com.dalreno.molyo.activity.loginregister;

import android.content.Intent;
import android.os.Bundle;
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
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.ToastUtils;

public class ForgetPwdOfMobileAccountActivity1 extends BaseActivity {

    @InjectView(R.id.mobile_edit)
    EditText mobile_edit;
    @InjectView(R.id.next_btn)
    Button next_btn;
    @InjectView(R.id.findPwdOfMailAccount_view)
    View findPwdOfMailAccount_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_pwd_of_mobile_account1);
        ButterKnife.inject(this);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @OnClick(R.id.findPwdOfMailAccount_view)
    public void gotoFindPwdOfMailAccount() {
        // This activity is not closed here, so it stays in the back stack beneath the mail flow.
        startActivity(new Intent(ForgetPwdOfMobileAccountActivity1.this, ForgetPwdOfMailAccountActivity1.class));
    }

    @OnEditorAction(R.id.mobile_edit)
    public boolean onMobileEdittextAction(TextView tv, int actionId, KeyEvent event) {
        boolean handled = false;
        // Done on the keyboard behaves like tapping next; other actions return false.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onNextClick();
            handled = true;
        }

        return handled;
    }

    @OnClick(R.id.next_btn)
    public void onNextClick() {
        if (checkMobileInput()) {
            // The keyboard is hidden only after validation passes, so after an error toast the
            // user can keep typing.
            ToastUtils.hideKeyboard(getContext(), mobile_edit);
            String mobileStr = mobile_edit.getText().toString();
            requestMobileCode(mobileStr);
        }
    }

    private boolean checkMobileInput() {
        boolean checkedPass = true;

        String mobileStr = mobile_edit.getText().toString();
        // "" shows the empty toast; a non-empty string rejected by isMobile shows the digits
        // toast.
        if (mobileStr.length() == 0) {
            ToastUtils.showToast(getContext(), R.string.mobile_should_not_empty);
            checkedPass = false;
        } else if (!ToastUtils.isMobile(mobileStr)) {
            ToastUtils.showToast(getContext(), R.string.mobile_should_be_digit);
            checkedPass = false;
        }

        return checkedPass;
    }

    private void requestMobileCode(String mobileStr) {
        showProgress();
        // Disabled so repeated taps cannot send a second request.
        next_btn.setEnabled(false);
        ApiClient.postRequest(ApiUrls.LoginUrls.checkLoginName(mobileStr), new ForgetPwdMobileResponseHandler(this, mobileStr));
    }

    public void openMobileCodeActivity(String mobileStr) {
        closeActivity();

        Intent intent = new Intent(this, ForgetPwdOfMobileAccountActivity2.class);
        // "mobile" is the key ForgetPwdOfMobileAccountActivity2.handleIntent reads.
        intent.putExtra("mobile", mobileStr);
        startActivity(intent);
    }


}
