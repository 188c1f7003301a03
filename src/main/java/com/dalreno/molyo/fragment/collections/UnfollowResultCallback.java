/*
 * Receives a Boolean result through AppHelper's Callback interface, and keeps a reference to the
 * shop collection fragment.
 */
package com.dalreno.molyo.fragment.collections;

import com.dalreno.molyo.util.AppHelper;

class UnfollowResultCallback implements AppHelper.Callback<Boolean> {

    CollectionShopsFragment fragment;

    UnfollowResultCallback(CollectionShopsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Boolean result) {

    }

    @Override
    public void onFinish() {

    }
}
