/*
 * Shows the notification settings: a master checkbox for new-message notifications and a summary
 * of the quiet hours. Both start from shared preferences. If no quiet hours are stored, the
 * settings are fetched from the server and written back to preferences. Changing the checkbox
 * sends the value to the server. While prefListener is registered, between initData and
 * releaseResources, the summary is redrawn whenever the stored hours change.
 */
package com.dalreno.molyo.activity.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;

public class SettingMsgNotificationActivity extends BaseActivity {
    View newMsgView;

    CheckBox allSwitch;

    View disturbView;

    TextView disturbTimeText;

    /**
     * Kept in a field so that the same instance is passed to both register and unregister.
     */
    SharedPreferences.OnSharedPreferenceChangeListener prefListener
            = new DisturbPrefChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_msg_notification);
        initViews();
        handleIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {
        super.initViews();
        newMsgView = findViewById(R.id.new_msg_notification_view);
        disturbView = findViewById(R.id.disturb_setting_view);

        allSwitch = (CheckBox) newMsgView.findViewById(R.id.switch_btn_all);
        // The checkbox is set before its change listener is attached, so restoring the stored
        // value sends nothing to the server.
        boolean showAll = ToastUtils.getBooleanPref(getContext()
                , "PREFE_KEY_show_notifaction_of_all", false);
        allSwitch.setChecked(showAll);
        newMsgView.setOnClickListener(new AllSwitchToggleListener(this));
        allSwitch.setOnCheckedChangeListener(new AllSwitchCheckedListener(this));

        disturbTimeText = (TextView) disturbView.findViewById(R.id.disturb_time_txtv);
        disturbView.setOnClickListener(new DisturbTimeOpenListener(this));

        // The server is asked only when a stored hour is missing.
        if (!refreshDisturbText()) {
            loadPushSetting();
        }
    }

    final boolean refreshDisturbText() {
        int startHour = ToastUtils.getIntPref(getContext(),
                "PREFE_KEY_disturb_start_hour", -1);
        int quietPeriod = ToastUtils.getIntPref(getContext(),
                "PREFE_KEY_disturb_duration_hour", -1);
        boolean has = false;
        // -1 marks a missing value. Both hours must be present, so a stored start with no duration
        // still counts as unset and returns false.
        if (startHour != -1 && quietPeriod != -1) {
            disturbTimeText.setText(AppHelper.formatNotifyPeriod(startHour, quietPeriod));
            has = true;
        }
        return has;
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    private void loadPushSetting() {
        ApiClient.get(ApiUrls.PushUrls.getSetting(AppHelper.getAccessToken())
                , new LoadPushSettingCallback(this));
    }

    protected void applyPushSetting(PushMessage.PushSetting pushSetting) {
        // The change listener is attached by now, so a server value that differs from the shown
        // one also starts a save through updateAllSwitch.
        allSwitch.setChecked(pushSetting.receive);
        int start = AppHelper.parseHour(pushSetting.startTime);
        int duration = pushSetting.sustain;
        ToastUtils.putIntPref(getContext(), "PREFE_KEY_disturb_start_hour", start);
        ToastUtils.putIntPref(getContext(), "PREFE_KEY_disturb_duration_hour", duration);
        refreshDisturbText();
    }

    protected void openDisturbSetting() {
        Intent intent = new Intent(this, SettingDisturbTimeActivity.class);
        startActivity(intent);
    }

    protected void updateAllSwitch(boolean checked) {
        // The box stays disabled until SaveAllSwitchCallback enables it again, so only one save is
        // in flight at a time.
        allSwitch.setEnabled(false);
        ApiClient.get(ApiUrls.PushUrls.setting(AppHelper.getAccessToken(),
                checked), new SaveAllSwitchCallback(this));
    }

    /**
     * Runs after the server accepts, storing the box's current state, which at that point is the
     * value just sent.
     */
    protected void saveAllSwitchLocal() {
        ToastUtils.putBooleanPref(getContext(), "PREFE_KEY_show_notifaction_of_all",
                allSwitch.isChecked());
    }

    @Override
    public void initData() {
        super.initData();
        ToastUtils.registerPrefListener(this, prefListener);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        ToastUtils.unregisterPrefListener(this, prefListener);
    }
}
