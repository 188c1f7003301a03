/*
 * Implements AppHelper's Boolean callback and holds the experiences fragment it was built with.
 * Neither onFinish nor onSuccess acts on the outcome.
 */
package com.dalreno.molyo.fragment.collections;

import com.dalreno.molyo.util.AppHelper;

class ExperienceRemoveCallback implements AppHelper.Callback<Boolean> {
    final CollectionExperiencesFragment fragment;

    ExperienceRemoveCallback(CollectionExperiencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Boolean result) {

    }
}
