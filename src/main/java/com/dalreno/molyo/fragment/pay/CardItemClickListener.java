/*
 * Starts ChooseShopByCardActivity for a tapped membership card, with the intent built by
 * createIntent from the fragment's host activity, the card id and a fixed false flag.
 */
package com.dalreno.molyo.fragment.pay;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.activity.pay.membercard.ChooseShopByCardActivity;
import com.dalreno.molyo.bean.Other;

/**
 * Opens the tapped card at one of its shops (the shop list first when there are several).
 */
class CardItemClickListener implements AdapterView.OnItemClickListener {
    final CardsListFragment fragment;

    CardItemClickListener(CardsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Items that are not Other.MembershipCard, null included, are ignored.
        if (item instanceof Other.MembershipCard) {
            fragment.startActivity(ChooseShopByCardActivity.createIntent(fragment.getHostActivity(), ((Other.MembershipCard) item).id, false));
        }
    }
}
