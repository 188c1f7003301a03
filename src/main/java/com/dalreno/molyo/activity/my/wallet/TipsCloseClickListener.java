/*
 * On a tap, this stores true under prefKey through ToastUtils.putBooleanPref, then hides tipsView
 * with GONE, so the tip also gives up its layout space.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.view.View;

import com.dalreno.molyo.util.ToastUtils;

/**
 * Hides the wallet tip and remembers, per user, that it was closed.
 */
class TipsCloseClickListener implements View.OnClickListener {
    final MyWalletActivity activity;
    final View tipsView;
    final String prefKey;

    TipsCloseClickListener(MyWalletActivity activity, View tipsView, String prefKey) {
        this.activity = activity;
        this.tipsView = tipsView;
        this.prefKey = prefKey;
    }

    @Override
    public void onClick(View v) {
        // This listener only ever writes true.
        ToastUtils.putBooleanPref(activity, prefKey, true);
        tipsView.setVisibility(View.GONE);
    }
}
