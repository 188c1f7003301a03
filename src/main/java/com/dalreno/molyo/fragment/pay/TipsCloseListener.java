/*
 * On click it writes true under prefKey through ToastUtils.putBooleanPref and then hides tipsView.
 * The fragment builds prefKey, so any per-user part of the remembered state is carried in that
 * key.
 */
package com.dalreno.molyo.fragment.pay;

import android.view.View;

import com.dalreno.molyo.util.ToastUtils;

/**
 * Hides the wallet tip and remembers, per user, that it was closed.
 */
class TipsCloseListener implements View.OnClickListener {
    final CardsListFragment fragment;
    final View tipsView;
    final String prefKey;

    TipsCloseListener(CardsListFragment fragment, View tipsView, String prefKey) {
        this.fragment = fragment;
        this.tipsView = tipsView;
        this.prefKey = prefKey;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.putBooleanPref(fragment.getHostActivity(), prefKey, true);
        tipsView.setVisibility(View.GONE);
    }
}
