/*
 * Second step of reset by e-mail. It reads the address and a mail URL from the intent, shows a
 * confirmation built from a format string with the address, and opens the URL through AppHelper
 * when the button is tapped.
 */
package com.dalreno.molyo.activity.loginregister;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.AppHelper;

public class ForgetPwdOfMailAccountActivity2 extends BaseActivity {

    @InjectView(R.id.email_send_success_tips)
    TextView email_send_success_tips;
    @InjectView(R.id.goto_email_btn)
    Button goto_email_btn;

    String email;
    String emailUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_forget_pwd_of_mail_account2);
        ButterKnife.inject(this);

        // handleIntent must run before the format call below, or email would still be null in the
        // message.
        handleIntent(getIntent());

        email_send_success_tips.setText(String.format(getString(R.string.reset_pwd_email_is_sent), email));
    }

    @Override
    public void handleIntent(Intent intent) {
        email = intent.getStringExtra("email");
        emailUrl = intent.getStringExtra("emailUrl");
    }

    @OnClick(R.id.goto_email_btn)
    public void gotoOpenEmail() {
        // emailUrl comes from the "emailUrl" extra set by the first step, and is null if that
        // extra was absent.
        AppHelper.openUrl(getContext(), emailUrl);
    }

}
