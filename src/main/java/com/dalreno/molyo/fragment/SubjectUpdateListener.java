/*
 * Reloads HomeSubjectsFragment's subjects when the chosen-city preference changes.
 */
package com.dalreno.molyo.fragment;

import android.content.SharedPreferences;

/**
 * Another chosen city reloads the subjects.
 */
class SubjectUpdateListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final HomeSubjectsFragment fragment;

    SubjectUpdateListener(HomeSubjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys are ignored, and so is a change while the fragment has no view.
        if ("PREFE_KEY_current_chosen_cityid".equals(key) && fragment.getView() != null) {
            fragment.reload();
        }
    }
}
