/*
 * Opens ChooseShopByCardActivity for a tapped membership card, starting it from the context given
 * at construction.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.activity.pay.membercard.ChooseShopByCardActivity;
import com.dalreno.molyo.bean.Other;

/**
 * Opens the tapped card at one of its shops (the shop list first when there are several).
 */
class CardItemClickListener implements AdapterView.OnItemClickListener {
    final Context context;

    CardItemClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Other.MembershipCard) {
            // Rows that are not an Other.MembershipCard are ignored. The false flag passed to
            // createIntent is the same for every card.
            context.startActivity(ChooseShopByCardActivity.createIntent(context, ((Other.MembershipCard) item).id, false));
        }
    }
}
