/*
 * Redraws the hour labels whenever the start bar moves by passing both bars' current progress to
 * showTimes; touch start and stop do nothing.
 */
package com.dalreno.molyo.activity.setting;

import android.widget.SeekBar;

/**
 * Keeps the hour labels in step with the bars while they move.
 */
class StartHourSeekListener implements SeekBar.OnSeekBarChangeListener {
    final SettingDisturbTimeActivity activity;

    StartHourSeekListener(SettingDisturbTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reading both bars keeps the duration side right when only the start changes, and
        // progress set by code also lands here.
        activity.showTimes(activity.startTimeSeekBar.getProgress(), activity.durationSeekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
