/*
 * Lets the user pick a quiet-hours start hour and a length in hours with two seekbars. The bars
 * start from the stored preference values, or zero when nothing is stored. The save button sends
 * both values to the server. Only a successful reply, handled by SaveDisturbTimeCallback, stores
 * them locally and closes the screen.
 */
package com.dalreno.molyo.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.api.ApiUrls;

public class SettingDisturbTimeActivity extends BaseActivity {
    SeekBar startTimeSeekBar;

    SeekBar durationSeekBar;

    private TextView startTimeText;

    private TextView durationTimeText;

    private TextView currentTimeText;

    private Button saveButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_disturb_time);
        initViews();
        handleIntent(getIntent());
    }

    @Override
    public void initViews() {
        super.initViews();
        saveButton = (Button) findViewById(R.id.okBtn);
        currentTimeText = (TextView) findViewById(R.id.current_disturn_string_txtv);
        startTimeText = (TextView) findViewById(R.id.startime_txtv);
        startTimeSeekBar = (SeekBar) findViewById(R.id.start_time_seekbar);
        durationTimeText = (TextView) findViewById(R.id.durationtime_txtv);
        durationSeekBar = (SeekBar) findViewById(R.id.duration_time_seekbar);

        // The start hour runs from 0 to 23, and the duration from 0 to 24, so a whole day can be
        // chosen.
        startTimeSeekBar.setMax(23);
        durationSeekBar.setMax(24);

        startTimeSeekBar.setOnSeekBarChangeListener(new StartHourSeekListener(this));
        durationSeekBar.setOnSeekBarChangeListener(new DurationSeekListener(this));
        saveButton.setOnClickListener(new SettingDisturbTimeClickListener(this));

        //load saved values
        int startHour = ToastUtils.getIntPref(getContext(), "PREFE_KEY_disturb_start_hour"
                , 0);
        int quietPeriod = ToastUtils.getIntPref(getContext(), "PREFE_KEY_disturb_duration_hour"
                , 0);
        // Defaults of 0 differ from the -1 that the notification screen treats as unset. With
        // nothing stored, the bars therefore show a start of 0 and a length of 0 hours.
        showTimes(startHour, quietPeriod);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * Reads the bars at click time. Nothing is stored locally here, so leaving the screen before a
     * reply keeps the old preference values.
     */
    protected void submitDisturbTime() {
        int startHour = startTimeSeekBar.getProgress();
        int duration = durationSeekBar.getProgress();
        ApiClient.get(ApiUrls.PushUrls.setting(AppHelper.getAccessToken(),
                startHour, duration), new SaveDisturbTimeCallback(this));
    }

    /**
     * Reads the bars again instead of the values that were sent, so it relies on them being
     * unchanged since submitDisturbTime.
     */
    final void saveLocalTime() {
        int startHour = startTimeSeekBar.getProgress();
        int duration = durationSeekBar.getProgress();
        ToastUtils.putIntPref(getContext(), "PREFE_KEY_disturb_start_hour", startHour);
        ToastUtils.putIntPref(getContext(), "PREFE_KEY_disturb_duration_hour", duration);
    }

    /**
     * Sets both bars and all three labels from the same two values. The duration label is the
     * plain number followed by the hours suffix, and AppHelper formats the other two.
     */
    final void showTimes(int startHour, int quietPeriod) {
        startTimeSeekBar.setProgress(startHour);
        durationSeekBar.setProgress(quietPeriod);
        startTimeText.setText(AppHelper.formatHour(startHour));
        durationTimeText.setText(quietPeriod + "小时");
        currentTimeText.setText(AppHelper.formatQuietPeriod(startHour, quietPeriod));
    }
}
