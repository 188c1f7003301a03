/*
 * Second step of a mobile change. The user types a new number, requests a verification code, and
 * submits number and code together with the old number received from step one. Both buttons route
 * through onClick to a Presenter whose context and activity are this screen. A successful code
 * request starts a 60-second countdown, driven by self-posting Handler messages, that hides the
 * code button until it ends; a successful submit brings up MyEditProfileActivity. Failed replies
 * toast errmsg and null replies are ignored.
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

public class ChangeMobileStep2Activity extends BaseActivity implements View.OnClickListener, Presenter.MobileForm {

    Presenter presenter;

    ///// Injected Views
    @InjectView(R.id.mobile_edit)
    EditText mobile_edit;
    @InjectView(R.id.getmobilecode_btn)
    Button getmobilecode_btn;
    @InjectView(R.id.count_down_txtv)
    TextView count_down_txtv;
    @InjectView(R.id.mobile_code_edit)
    EditText mobile_code_edit;
    @InjectView(R.id.submit_btn)
    Button submit_btn;
    ///// End Injected Views////

    String oldMobile;
    /**
     * Handler built on the thread constructing the activity; each message with what 1000 is one
     * tick. A tick both counts secondsLeft up and posts the next tick a second later, so the chain
     * stops only when the count reaches countDownSeconds.
     */
    Handler timerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1000) {
                secondsLeft++;
                // Worked count: startCountDown posts the first tick at once, which makes
                // secondsLeft 1 and shows 59. The tick that brings it to 60 resets it to 0 and
                // shows the code button again, so the label runs from 59 down to 1.
                if (secondsLeft >= countDownSeconds) {
                    secondsLeft = 0;
                    setCountDownMode(true);
                    // Clears any tick still queued so nothing restarts the label after the
                    // countdown ends.
                    timerHandler.removeMessages(1000);
                } else {
                    Message msg = Message.obtain();
                    msg.what = 1000;
                    timerHandler.sendMessageDelayed(msg, 1000);
                    //update timer textview
                    count_down_txtv.setText("" + (countDownSeconds - secondsLeft) + "秒后再重试");
                }
            }
            return true;
        }
    });



    /**
     * Length of the countdown in ticks; the handler's 1000 ms delay makes each tick one second.
     */
    final int countDownSeconds = 60;
    int secondsLeft = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) { //Step2
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_change_mobile_step2);
        ButterKnife.inject(this);
        loadIntentExtras(getIntent());
        initViews();
    }

    @Override
    public void loadIntentExtras(Intent extra) {
        super.loadIntentExtras(extra);
        // Kept for submitMobileChange, which sends it as the number being replaced; a missing
        // extra leaves it null.
        oldMobile = getIntent().getStringExtra("old_mobile");
    }

    @Override
    public void initViews() {
        super.initViews();
        // The presenter gets this activity as both context and activity. setCountDownMode and the
        // listener calls below need the injected views, so initViews must run after inject.
        presenter = new Presenter() {
            @Override
            protected Context getContext() {
                return ChangeMobileStep2Activity.this;
            }

            @Override
            public BaseActivity getActivity() {
                return ChangeMobileStep2Activity.this;
            }
        };
        // Passing true shows the code button and hides the countdown label, which is the starting
        // state.
        setCountDownMode(true);
        getmobilecode_btn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
    }

    /**
     * Reads the field's current text on every call, so it reflects any edits made since an earlier
     * call.
     */
    public String getMobile() { return mobile_edit.getText().toString(); }

    public String getMobileCode() { return  mobile_code_edit.getText().toString(); }

    @Override
    public void onClick(View v) {
        // Both cases hide the keyboard for the number field before handing off to the presenter;
        // other view ids are ignored.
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
        // The progress dialog and the disabled button are both undone at the top of the response
        // listener, before the reply is checked.
        showProgressDialog();

        submit_btn.setEnabled(false);
        Logger.log("mobile="+mobile+",mobilecode="+mobileCode);
        // oldMobile comes from step one's extra, and the token comes from AppHelper rather than
        // from any field here.
        String url = Api.Account.changeMobileUrl(oldMobile, mobile, mobileCode, AppHelper.getAccessToken());
        Logger.log("url="+url);

        NetworkRequests.sendRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jObj) {
                hideProgressDialog();
                submit_btn.setEnabled(true);
                if (jObj != null) {
                    String result = jObj.optString("result", "");
                    String errmsg = jObj.optString("errmsg", "");

                    // A case-insensitive "true" counts as success; a missing or other result
                    // toasts errmsg.
                    if (result.equalsIgnoreCase("true")) {
                        goToEditProfile();
                    } else {
                        Toast.makeText(ChangeMobileStep2Activity.this, errmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    public final void requestMobileCode() {
        // The code is requested for whatever number is typed now. The countdown starts only when
        // the server answers "true", so a failed request leaves the code button available.
        String userKey = getMobile();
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

    final void goToEditProfile() {
        Intent intent= new Intent(getContext(), MyEditProfileActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if MyEditProfileActivity is already in the task, the
        // activities above it are finished and it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * Order matters: the label is shown and blanked, the count is reset, and any queued tick is
     * removed before one is sent at once. A second call therefore restarts at 59 instead of
     * running two chains.
     */
    final void startCountDown() {
        setCountDownMode(false);
        secondsLeft = 0;
        timerHandler.removeMessages(1000);
        timerHandler.sendEmptyMessage(1000);
    }

    /**
     * Passing true shows the button and hides the label; false hides the button, blanks the label
     * and shows it, so old text is not visible before the first tick. INVISIBLE keeps each view's
     * space in the layout, so the row does not shift.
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
