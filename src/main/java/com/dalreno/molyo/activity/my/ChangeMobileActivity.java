/*
 * First step of changing the account's mobile number. It shows the number passed in the intent,
 * takes the old number the user types, checks that it is non-empty and accepted by
 * ToastUtils.isDigits, then asks the server to confirm it. The confirm button and the keyboard's
 * Done action both end in trySubmit. On a result of "true" it opens ChangeMobileStep2Activity with
 * the typed number as the "old_mobile" extra; on any other result it toasts the server's errmsg.
 */
package com.dalreno.molyo.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.android.volley.Response;
import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.utils.NetworkRequests;
import com.dalreno.molyo.utils.api.Api;

import org.json.JSONObject;

public class ChangeMobileActivity extends BaseActivity {

    @InjectView(R.id.old_mobile_preview_edit)
    TextView oldMobilePreviewEdit;
    @InjectView(R.id.old_mobile_edit)
    EditText oldMobileEdit;
    @InjectView(R.id.confirm_btn)
    Button confirmBtn;

    String mobile;
    String accessToken;
    @Override
    protected void onCreate(Bundle savedInstanceState) { //step1
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_change_mobile_step1);
        ButterKnife.inject(this);
        // Must follow inject and precede initViews, because initViews writes mobile into the
        // injected preview view.
        loadIntentExtras(getIntent());
        initViews();
    }

    @Override
    public void loadIntentExtras(Intent extra) {
        super.loadIntentExtras(extra);
        // Both values are read from getIntent() rather than the extra parameter, and a missing
        // extra leaves the field null.
        mobile = getIntent().getStringExtra("mobile");
        accessToken = getIntent().getStringExtra("accessToken");
    }

    @Override
    public void initViews() {
        super.initViews();
        oldMobilePreviewEdit.setText(mobile);
    }

    @OnEditorAction(R.id.old_mobile_edit)
    public boolean onMobileEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done submits and returns true to consume the action. Any other action returns
        // false, so the default handling goes ahead.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            trySubmit();
            return true;
        }
        return false;
    }

    @OnClick(R.id.confirm_btn)
    public void trySubmit() {
        // validateMobile shows its own toast on failure, so nothing more happens here when it
        // returns false.
        if (validateMobile()) {
            hideKeyboard();
            requestMobileCheck();
        }
    }

    private void requestMobileCheck() {
        // Disabled before sending so repeated taps can't start a second check; it is enabled again
        // only inside the response listener.
        confirmBtn.setEnabled(false);
        // Captured as final so the listener opens step 2 with the number that was checked, even if
        // the field is edited while the request is pending.
        final String mobile = oldMobileEdit.getText().toString();
        NetworkRequests.sendRequest(Api.Account.checkOldMobileUrl(mobile, AppHelper.getAccessToken()),
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jObj) {
                confirmBtn.setEnabled(true);
                if (jObj != null) {
                    // optString defaults keep a missing key from throwing. A missing result
                    // becomes empty and so counts as failure, and a missing errmsg gives an empty
                    // toast.
                    String result = jObj.optString("result", "");
                    String errmsg = jObj.optString("errmsg", "");

                    // Matches "true" ignoring case, so "TRUE" also passes; a null response skips
                    // both branches without any message.
                    if (result.equalsIgnoreCase("true")) {
                        openStep2(mobile);
                    } else {
                        Toast.makeText(getContext(), errmsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void openStep2(String oldMobile) {
        Intent intent = new Intent(this, ChangeMobileStep2Activity.class);
        intent.putExtra("old_mobile", oldMobile);
        startActivity(intent);
    }


    private void hideKeyboard() {
        ToastUtils.hideKeyboard(ChangeMobileActivity.this, oldMobileEdit);
    }

    private boolean validateMobile() {
        String mobile = oldMobileEdit.getText().toString();
        // Checks run in order: an empty field gets the empty message, then text that
        // ToastUtils.isDigits rejects gets the digit message. Length is not checked here.
        if (mobile.length() == 0) {
            ToastUtils.showToast(getContext(), R.string.mobile_should_not_empty);
            return false;
        } else if (ToastUtils.isDigits(mobile) == false) {
            ToastUtils.showToast(getContext(), R.string.mobile_should_be_digit);
            return false;
        }
        return true;
    }
}
