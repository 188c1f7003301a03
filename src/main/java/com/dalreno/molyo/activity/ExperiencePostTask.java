/*
 * Posts the editor's prepared upload parameters to the add-experience endpoint, with
 * ExperiencePostResponseHandler handling the reply. uploadParams must be filled before run is
 * called.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.api.ApiUrls.ExperienceUrls;

class ExperiencePostTask implements Runnable {
    final NewExperienceActivity activity;

    ExperiencePostTask(NewExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ApiClient.getClient().post(ExperienceUrls.addExperience(), activity.uploadParams,
                new ExperiencePostResponseHandler(this));
    }
}
