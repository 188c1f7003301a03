/*
 * Forwards a tap to CardsListFragment.openAddCard; the clicked view is ignored, so any view can
 * share this listener.
 */
package com.dalreno.molyo.fragment.pay;

import android.view.View;

/**
 * Opens the screen that adds cards to the wallet.
 */
class AddCardClickListener implements View.OnClickListener {
    final CardsListFragment fragment;

    AddCardClickListener(CardsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openAddCard();
    }
}
