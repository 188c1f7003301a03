/*
 * Callback that CollectionSubjectsFragment.unfollowSubject hands to followUserRaw. It keeps the
 * fragment, but onFinish and onSuccess take no action.
 */
package com.dalreno.molyo.fragment.collections;

import com.dalreno.molyo.util.AppHelper;

class SubjectRemoveCallback implements AppHelper.Callback<Boolean> {
    final CollectionSubjectsFragment fragment;

    SubjectRemoveCallback(CollectionSubjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Boolean result) {

    }
}
