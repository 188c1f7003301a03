/*
 * Collects a real name and a birthday and, when the logged-in user has no mobile number, a mobile
 * number and an SMS code. It sends them to the server and, on success, may continue into a
 * membership-card payment. handleIntent fills the fields from the intent extras and the stored
 * logged-in user before initViews shows them, so onCreate must call the two in that order. The
 * visibility of the code views records whether a code is needed, and validateInput and submit both
 * read it. A Handler ticks a 60-second wait after a code is sent, and showCountDownState switches
 * between the fetch button and the countdown text.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.TextHttpResponseHandler;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.User;
import com.dalreno.molyo.bean.UserLoggedIn;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;

import org.apache.http.Header;

import java.util.Calendar;
import java.util.Date;

public class CompleteUserDataAcitivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.count_down_txtv)
    TextView count_down_txtv;
    @InjectView(R.id.getmobilecode_btn)
    Button getmobilecode_btn;
    @InjectView(R.id.realname_edit)
    EditText realname_edit;
    @InjectView(R.id.birthday_edit)
    TextView birthday_edit;
    @InjectView(R.id.birthday_pick_imgbtn)
    View birthday_pick_imgbtn;
    @InjectView(R.id.mobile_edit)
    EditText mobile_edit;
    @InjectView(R.id.mobile_code_edit)
    EditText mobile_code_edit;
    @InjectView(R.id.mobile_code_state_view)
    View mobile_code_state_view;
    @InjectView(R.id.mobile_code_input_view)
    View mobile_code_input_view;
    @InjectView(R.id.submit_btn)
    Button submit_btn;
    // Counts down once per second until the code can be requested again
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Worked example: startCountDown sets countDown to 0 and posts at once. The first tick
            // makes it 1 and shows 59, the sixtieth shows 0, and the sixty-first (61 > 60) brings
            // the fetch button back.
            countDown++;
            if (countDown > countDownSeconds) {
                enableGetCode();
            } else {
                count_down_txtv.setText(String.valueOf(countDownSeconds - countDown));
                // Re-posts with the same what, 1000, so that removeMessages(1000) in
                // startCountDown can cancel a running countdown.
                handler.sendEmptyMessageDelayed(msg.what, 1000);
            }
            return true;
        }
    });


    /**
     * Number of ticks in the resend wait; each tick is one second.
     */
    final int countDownSeconds = 60;
    /**
     * Ticks elapsed in the current countdown; startCountDown resets it to 0.
     */
    int countDown = 0;

    /**
     * Filled from the logged-in user in handleIntent. An empty mobile is what makes initViews show
     * the code views.
     */
    String realName;
    String birth;
    String mobile;

    /**
     * shop_pay_membershipcard_page:会员卡支付
     */
    Other.PayPageType payPageType;
    /**
     * shopId and cardId are only passed on to the card payment opened by finishPayFlow.
     */
    String shopId;
    String cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_user_data);
        ButterKnife.inject(this);
        handleIntent(getIntent());
        initViews();
    }

    /**
     * The three extra keys must match the ones read in handleIntent; payPageType travels as a
     * Serializable.
     */
    public static Intent newIntent(Context context, Other.PayPageType payPageType, String shopId, String cardId) {
        Intent i = new Intent(context, CompleteUserDataAcitivity.class);
        i.putExtra("BUNDLE_KEY_PAY_PAGE_TYPE", payPageType);
        i.putExtra("BUNDLE_KEY_SHOP_ID", shopId);
        i.putExtra("BUNDLE_KEY_CARD_ID", cardId);
        return i;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        payPageType = (Other.PayPageType) intent.getSerializableExtra("BUNDLE_KEY_PAY_PAGE_TYPE");
        shopId = intent.getStringExtra("BUNDLE_KEY_SHOP_ID");
        cardId = intent.getStringExtra("BUNDLE_KEY_CARD_ID");

        // The name, mobile and birthday come from the stored logged-in user, not from the intent.
        UserLoggedIn userLoggedIn = DisplayUtils.getLoggedInUser(getContext());
        String name = userLoggedIn.userInfo.name;
        String mobile = userLoggedIn.userInfo.mobile;
        String birth = userLoggedIn.userInfo.birth;
        this.realName = name;
        this.mobile = mobile;
        this.birth = birth;
    }

    @Override
    public void initViews() {
        super.initViews();
        birthday_edit.setText(birth);
        mobile_edit.setText(mobile);

        // A known mobile is shown locked and the code views are hidden. With no mobile, the fetch
        // button and both code views are shown, and that visible state is what needsMobileCode
        // later reports.
        if (!TextUtils.isEmpty(mobile)) {
            mobile_edit.setEnabled(false);
            mobile_code_state_view.setVisibility(View.GONE);
            mobile_code_input_view.setVisibility(View.GONE);
        } else {
            showCountDownState(true);
            mobile_code_state_view.setVisibility(View.VISIBLE);
            mobile_code_input_view.setVisibility(View.VISIBLE);
        }

        realname_edit.setText(realName);
        birthday_edit.setOnClickListener(this);
        birthday_pick_imgbtn.setOnClickListener(this);
        getmobilecode_btn.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch first hides the keyboard raised from realname_edit before opening a dialog
        // or sending a request.
        switch (v.getId()) {
            case R.id.birthday_edit:
            case R.id.birthday_pick_imgbtn:
                ToastUtils.hideSoftInput(getContext(), realname_edit);
                showBirthdayPicker();
                break;
            case R.id.getmobilecode_btn:
                ToastUtils.hideSoftInput(getContext(), realname_edit);
                // A code is requested only for a number that passes validateMobile.
                if (validateMobile()) {
                    sendMobileCode();
                }
                break;
            case R.id.submit_btn:
                ToastUtils.hideSoftInput(getContext(), realname_edit);
                submit();
                break;
        }
    }

    private void submit() {
        if (validateInput()) {
            if (needsMobileCode() == isMobileCodeVisible()) {

                final String realname = realname_edit.getText().toString().trim();
                final String birth = birthday_edit.getText().toString();

                // With the code views visible, the server checks the code first, and the data is
                // sent only from that success callback. Otherwise mobile and code are sent as
                // null.
                if (needsMobileCode()) {
                    final String mbile = mobile_edit.getText().toString();
                    final String code = mobile_code_edit.getText().toString();

                    DisplayUtils.verifyMobileCode(getContext(), mbile, code, new MobileCodeVerifyCallback() {
                        @Override
                        public void onSuccess() {
                            submitUserData(realname, birth, mbile, code);
                        }
                    });
                } else {
                    submitUserData(realname, birth, null, null);
                }
            }
        }
    }

    private void submitUserData(String realName, String birth, String mobile, String mobileCode) {

        // The button stays disabled while the request runs; the transport-failure path and a null
        // parse result both re-enable it.
        showLoadingDialog();
        submit_btn.setEnabled(false);

        Logger.debug("realname=" + realName + ",birth=" + birth + ",mobile=" + mobile);
        // The fields travel as parameters of a GET URL built with the current user id.
        ApiClient.getClient().get(ApiUrls.MobileApi.completeUserDataUrl(DisplayUtils.getUserId(), realName, birth, mobile, mobileCode), new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // On a transport failure the screen stays open, so the user can tap submit again.
                hideLoading();
                submit_btn.setEnabled(true);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                hideLoading();
                // The reply carries the updated user; a refusal (wrong code, expired login) keeps
                // the screen.
                User user = DisplayUtils.parseResult(getContext(), s, User.class);
                if (user == null) {
                    submit_btn.setEnabled(true);
                    return;
                }
                // The returned user is stored locally before the screen closes, so later screens
                // see the new details.
                AppHelper.updateUserInfo(getContext(), user);
                finishPayFlow();
            }
        });
    }

    /**
     * Closes this screen first. Only when it was opened from the membership-card payment page does
     * it then open that payment for the same shop and card; any other page type, or none, just
     * closes.
     */
    final void finishPayFlow() {
        closeActivity();

        if (payPageType != null && (payPageType == Other.PayPageType.shop_pay_membershipcard_page)) {
            DisplayUtils.goToMembershipCardPay(getContext(), shopId, cardId);
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: name, birthday,
     * birthday before today, the mobile when the code views show, and a non-empty code. Returns
     * true only when every check passes.
     */
    private boolean validateInput() {
        boolean validate = false;
        String realname = realname_edit.getText().toString().trim();
        final String birth = birthday_edit.getText().toString();

        if (realname.length() == 0) {
            ToastUtils.show(getContext(), R.string.name_cannnot_be_empty);
        } else if (realname.length() >= 1 && realname.length() <= 4) {
            if (birth.length() == 0) {
                ToastUtils.show(getContext(), R.string.birth_cannot_be_empty);

            } else {
                try {
                    // Formats the parsed birthday and today with the same pattern and compares the
                    // two strings; a birthday sorting equal to or after today is refused. If
                    // parsing throws, the stack trace is printed and the remaining checks still
                    // run.
                    String birthSec = DisplayUtils.dateFormat.format(DisplayUtils.dateFormat.parse(birth));
                    String curSec = DisplayUtils.dateFormat.format(new Date());
                    if (birthSec.compareTo(curSec) >= 0) {
                        ToastUtils.show(getContext(), R.string.birth_too_late);
                        return validate;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean mobileok = true;
                if (isMobileCodeVisible()) {
                    mobileok = validateMobile();
                }

                if (mobileok) {
                    boolean mobileCodeOk = true;
                    if (needsMobileCode()) {
                        String code = mobile_code_edit.getText().toString();
                        if (code.length() == 0) {
                            mobileCodeOk = false;
                            ToastUtils.show(getContext(), R.string.please_input_mobile_code);
                        }
                    }

                    if (mobileCodeOk) {

                        validate = true;
                    }
                }

            }
        } else {
            String errorINfo = String.format(getString(R.string.name_length_not_correct), 1, 4);
            ToastUtils.show(getContext(), errorINfo);
        }
        return validate;
    }

    /**
     * Empty input and input refused by isMobileNumber show different toasts, and both return
     * false.
     */
    public boolean validateMobile() {
        boolean validated = false;
        String mobile = mobile_edit.getText().toString();
        if (mobile.length() == 0) {
            ToastUtils.show(getContext(), R.string.mobile_should_not_empty);
        } else {
            if (ToastUtils.isMobileNumber(mobile)) {
                validated = true;
            } else {
                ToastUtils.show(getContext(), R.string.mobile_should_be_digit);
            }
        }
        return validated;
    }

    /**
     * Both code views must be VISIBLE; initViews always sets the two together.
     */
    public boolean isMobileCodeVisible() {
        return mobile_code_state_view.getVisibility() == View.VISIBLE && mobile_code_input_view.getVisibility() == View.VISIBLE;
    }

    public boolean needsMobileCode() {
        return isMobileCodeVisible();
    }

    /**
     * Hides the fetch button behind a blank countdown text before the request, so it cannot be
     * tapped again. The countdown itself starts only in the success callback.
     */
    private void sendMobileCode() {
        showCountDownState(false);
        showLoadingDialog();
        String mbile;
        // Uses the mobile stored for the user when there is one, otherwise what was typed.
        if (TextUtils.isEmpty(mobile)) {
            mbile = mobile_edit.getText().toString();
        } else {
            mbile = mobile;
        }
        DisplayUtils.sendMobileCode(getContext(), mbile, new MobileCodeSendResultCallback(mbile) {
            @Override
            public void onSuccess(String mobilenum) {
                startCountDown();
            }
        });
    }

    public void enableGetCode() {
        showCountDownState(true);
    }

    /**
     * Clears any pending tick before posting, so sending twice never runs two countdowns at once.
     */
    final void startCountDown() {
        countDown = 0;
        handler.removeMessages(1000);
        handler.sendEmptyMessage(1000);
    }

    /**
     * true shows the fetch button and hides the countdown text. false does the reverse and blanks
     * the text until the first tick writes a number. INVISIBLE keeps each view's space in the
     * layout.
     */
    public void showCountDownState(boolean show) {
        if (show) {
            getmobilecode_btn.setVisibility(View.VISIBLE);
            count_down_txtv.setVisibility(View.INVISIBLE);
        } else {
            getmobilecode_btn.setVisibility(View.INVISIBLE);
            count_down_txtv.setText("");
            count_down_txtv.setVisibility(View.VISIBLE);
        }
    }

    private void showBirthdayPicker() {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // The picker opens 25 years before today, on today's month and day.
        year = year - 25;
        DatePickerDialog dialog = new DatePickerDialog(getContext()
                , new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0, so 1 is added. Example: year 1990, month 2, day 5
                // becomes 19900305.
                String monthFormatted = month + 1 >= 10 ? (month + 1 + "") : ("0" + (month + 1));
                String dayStr = dayOfMonth >= 10 ? (dayOfMonth + "") : ("0" + dayOfMonth);
                String birthday = (year + "" + monthFormatted + dayStr);
                birthday_edit.setText(birthday);
            }
        }, year, month, day);
        dialog.setTitle("选择生日");
        dialog.show();
    }
}
