/*
 * Sets a mobile number on the account without an old number: the user types a number, asks for a
 * verification code, and submits number and code. It follows the same pattern as
 * ChangeMobileStep2Activity, with button clicks going through onClick to a Presenter bound to this
 * activity and a 60-second Handler countdown after a code is sent. A successful submit closes this
 * screen through closeActivity instead of opening another. Failed replies toast the server's
 * errmsg and null replies are ignored.
 */
package com.dalreno.molyo.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.utils.NetworkRequests;
import com.dalreno.molyo.utils.api.Api;
import com.dalreno.molyo.utils.mobile.Presenter;

import org.json.JSONObject;

public class SetMobileActivity extends BaseActivity implements View.OnClickListener, Presenter.MobileForm {

    Presenter presenter;

    ///// Injected Views////
    @InjectView(R.id.mobile_edit)
    EditText mobile_edit;
    @InjectView(R.id.mobile_code_edit)
    EditText mobile_code_edit;

    @InjectView(R.id.getmobilecode_btn)
    Button getmobilecode_btn;
    @InjectView(R.id.count_down_txtv)
    TextView count_down_txtv;

    @InjectView(R.id.submit_btn)
    Button submit_btn;
    ///// End Injected Views////

    Handler timerHandler = new Handler(new Handler.Callback() {
        // Each message with what 1000 is one tick. It adds one to secondsLeft and, until
        // countDownSeconds is reached, updates the label and posts the next tick a second later,
        // so the ticks form a single chain.
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1000) {
                secondsLeft++;
                // With countDownSeconds at 60 the label runs from 59 down to 1. The tick that
                // makes secondsLeft 60 resets it to 0 and shows the code button again.
                if (secondsLeft >= countDownSeconds) {
                    secondsLeft = 0;
                    setCountDownMode(true);
                    timerHandler.removeMessages(1000);
                } else {
                    Message msg = Message.obtain();
                    msg.what = 1000;
                    // Reusing the same what value lets startCountDown and the end branch cancel
                    // pending ticks with removeMessages(1000).
                    timerHandler.sendMessageDelayed(msg, 1000);
                    //update timer textview
                    count_down_txtv.setText("" + (countDownSeconds - secondsLeft) + "秒后再重试");
                }
            }
            return true;
        }
    });



    /**
     * Ticks per countdown, one second apart.
     */
    final int countDownSeconds = 60;
    int secondsLeft = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set_mobile);
        ButterKnife.inject(this);
        loadIntentExtras(getIntent());
        initViews();
    }

    @Override
    public void loadIntentExtras(Intent extra) {
        // Only the base behaviour runs; this screen reads no extras of its own.
        super.loadIntentExtras(extra);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Binds the presenter to this activity as both its context and its activity.
        presenter = new Presenter() {
            @Override
            protected Context getContext() {
                return SetMobileActivity.this;
            }

            @Override
            public BaseActivity getActivity() {
                return SetMobileActivity.this;
            }
        };
        // Starts with the code button shown and the countdown label hidden.
        setCountDownMode(true);
        getmobilecode_btn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
    }

    public String getMobile() { return mobile_edit.getText().toString(); }

    /**
     * Read fresh from the field on each call, so it is empty if nothing was typed.
     */
    public String getMobileCode() { return  mobile_code_edit.getText().toString(); }

    @Override
    public void onClick(View v) {
        // Both buttons first hide the keyboard for the number field, then hand off to the
        // presenter; clicks from other ids do nothing.
        switch (v.getId()) {
            case R.id.submit_btn: {
                ToastUtils.hideKeyboard(getContext(), mobile_edit);
                presenter.submit();
                break;
            }
            case R.id.getmobilecode_btn: {
                ToastUtils.hideKeyboard(getContext(), mobile_edit);
                presenter.requestCode();
                break;
            }
            default:
                break;
        }
    }

    public final void submitMobileChange(final String mobile, final String mobileCode) {
        // The progress dialog and the disabled button block a second submit until the reply
        // arrives. Both are reset at the start of the listener, before the reply is checked.
        showProgressDialog();

        submit_btn.setEnabled(false);
        Logger.log("mobile="+mobile+",mobilecode="+mobileCode);
        // Unlike the change flow, the URL carries only the new number, the code and the access
        // token from AppHelper.
        String url = Api.Account.setMobileUrl(mobile, mobileCode, AppHelper.getAccessToken());
        Logger.log("url="+url);

        NetworkRequests.sendRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jObj) {
                hideProgressDialog();
                submit_btn.setEnabled(true);
                if (jObj != null) {
                    String result = jObj.optString("result", "");
                    String errmsg = jObj.optString("errmsg", "");

                    if (result.equalsIgnoreCase("true")) {
                        // On a case-insensitive "true" the screen is closed through closeActivity;
                        // otherwise errmsg is toasted.
                        closeScreen();
                    } else {
                        Toast.makeText(SetMobileActivity.this, errmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    public final void requestMobileCode() {
        String userKey = getMobile();
        // The code goes to the number in the field when the request is made. Only a "true" result
        // starts the countdown, so the button stays usable after a failure.
        AppHelper.sendMobileCode(getContext(), userKey, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jObj) {
                if (jObj!=null) {
                    String result = jObj.optString("result","");
                    String errmsg = jObj.optString("errmsg", "");

                    if (result.equalsIgnoreCase("true")) {
                        //下发验证码成功
                        startCountDown();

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


    /**
     * Removing queued ticks before sending one immediately restarts the count at 59 instead of
     * running two chains in parallel.
     */
    final void startCountDown() {
        setCountDownMode(false);
        secondsLeft = 0;
        timerHandler.removeMessages(1000);
        timerHandler.sendEmptyMessage(1000);
    }

    /**
     * INVISIBLE keeps both views' space in the layout. Passing false also blanks the label so
     * stale text isn't shown before the first tick sets it.
     */
    public void setCountDownMode(boolean isCountDown) {
        if (isCountDown) {
            getmobilecode_btn.setVisibility(View.VISIBLE);
            count_down_txtv.setVisibility(View.INVISIBLE);
        } else {
            getmobilecode_btn.setVisibility(View.INVISIBLE);
            count_down_txtv.setText("");
            count_down_txtv.setVisibility(View.VISIBLE);
        }
    }

}
