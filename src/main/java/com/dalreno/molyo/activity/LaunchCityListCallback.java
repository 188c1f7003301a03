/*
 * City list callback for the launch screen. Success advances the shared activity.retryCount and
 * schedules home once the count reaches maxRetryCount, while onFinish schedules home at once.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.util.AppHelper;

class LaunchCityListCallback implements AppHelper.Callback<CityList> {
    final LaunchActivity activity;

    LaunchCityListCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CityList cities) {
        activity.retryCount++;
        if (activity.retryCount >= activity.maxRetryCount) {
            activity.scheduleHome();
        }
    }

    @Override
    public void onFinish() {
        activity.scheduleHome();
    }
}
