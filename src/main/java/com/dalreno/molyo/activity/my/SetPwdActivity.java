/*
 * Lets the user set a new password typed twice. The Go key on the repeat field and the submit
 * button both run submitNewPassword, which hides the keyboards, validates the input, and posts the
 * encoded password with the intent's access token. A "true" result closes the screen, any other
 * result toasts errmsg, and a null reply does nothing. The injected fields must exist before
 * initViews attaches the listeners, which is the order onCreate follows.
 */
package com.dalreno.molyo.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.PasswordEncoder;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.utils.NetworkRequests;
import com.dalreno.molyo.utils.api.Api;

import org.json.JSONObject;

public class SetPwdActivity extends BaseActivity {


    @InjectView(R.id.edit_pwd)
    EditText editPwd;
    @InjectView(R.id.edit_repeat_pwd)
    EditText editRepeatPwd;
    @InjectView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Taken from the intent extra rather than from AppHelper and sent with the password request;
     * it is null if the extra is absent.
     */
    String accessToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set_pwd);
        ButterKnife.inject(this);
        loadIntentExtras(getIntent());
        initViews();
    }

    @Override
    public void loadIntentExtras(Intent extra) {
        // The base loadIntentExtras is not called here, and the value is read from the given
        // intent rather than from getIntent().
        accessToken = extra.getStringExtra("accessToken");
    }

    @Override
    public void initViews() {
        super.initViews();
        editRepeatPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Go action submits and is consumed; other actions return false so the
                // default handling runs.
                if (actionId== EditorInfo.IME_ACTION_GO) {
                    submitNewPassword();
                    return true;
                }
                return false;
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitNewPassword();
            }
        });
    }

    private void hideKeyboards() {
        ToastUtils.hideKeyboard(SetPwdActivity.this,editPwd);
        ToastUtils.hideKeyboard(SetPwdActivity.this,editRepeatPwd);
    }
    protected void submitNewPassword() {
        // The keyboards are hidden before validation, so they close even when a toast then reports
        // bad input.
        hideKeyboards();

        String newPwd = editPwd.getText().toString();
        String againPwd = editRepeatPwd.getText().toString();

        if (validatePasswords(newPwd,againPwd)) {
            sendPasswordChange(newPwd);
        }
    }

    private void sendPasswordChange(String newPwd) {
        // Only PasswordEncoder's output goes into the request, together with the access token and
        // a null second argument.
        final String encodedNew = PasswordEncoder.encode(newPwd);
        NetworkRequests.PostRequest request = Api.Account.setPasswordRequest(accessToken, null, encodedNew);
        // Posts the built request's url and params through the shared NetworkRequests instance,
        // rather than using sendRequest as the mobile screens do.
        NetworkRequests.getInstance().post(request.url, request.params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject jObj) {
                hideProgressDialog();
                if (jObj != null) {
                    String result = jObj.optString("result", "");
                    String errmsg = jObj.optString("errmsg", "");

                    if (result.equalsIgnoreCase("true")) {
                        closeScreen();
                    } else {
                        Toast.makeText(SetPwdActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    protected void requestVerification() {
        // Sends a code to the user key AppHelper returns for this context. Success does nothing
        // further here; failure toasts errmsg.
        String userKey = AppHelper.getUserKey(getContext());
        AppHelper.sendMobileCode(getContext(), userKey, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject jObj) {
                if (jObj!=null) {
                    String result = jObj.optString("result","");
                    String errmsg = jObj.optString("errmsg", "");

                    if (result.equalsIgnoreCase("true")) {
                        //下发验证码成功
                    } else {
                        Toast.makeText(getContext(), errmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    final void closeScreen() {
        closeActivity();
    }


    private boolean validatePasswords(String newPwd, String againPwd) {
        // Checks run in a fixed order, so at most one toast appears: empty, then length, then
        // match. With, say, limits of 6 and 16, "abc" typed twice fails on length, while "abcdef"
        // and "abcdeg" pass the length check and fail the match.
        if (newPwd.length()==0||againPwd.length()==0) {
            ToastUtils.showToast(SetPwdActivity.this,R.string.input_should_not_empty);
            return false;
        }

        // The bounds come from integer resources and are inclusive, so a length equal to either
        // limit passes.
        int minLen = getResources().getInteger(R.integer.pwd_min_length);
        int maxLen = getResources().getInteger(R.integer.pwd_max_length);
        if (newPwd.length()<minLen || againPwd.length()<minLen || newPwd.length()>maxLen||againPwd.length()>maxLen) {
            // The format string receives minLen and then maxLen, so its placeholders must take two
            // integers in that order.
            ToastUtils.showToast(getContext(), String.format(getString(R.string.pwd_length_not_correct), minLen, maxLen));
            return false;
        } else if (!newPwd.equals(againPwd)) {
            ToastUtils.showToast(SetPwdActivity.this,R.string.two_pwd_not_equals);
            return false;
        }
        return true;
    }

}
