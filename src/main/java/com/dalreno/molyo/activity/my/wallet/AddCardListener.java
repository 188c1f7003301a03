/*
 * Acts both as the row button's click listener and as the callback of the add-or-remove request. A
 * click sends the card id, user id and add() to DisplayUtils with this object as the callback, and
 * the answer updates the row's item.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DisplayUtils;

/**
 * Puts the row's card in the wallet; the row shows the new state once the server has done it.
 */
class AddCardListener implements View.OnClickListener, AppHelper.Callback<Boolean> {
    final AddCommonCardsAcivity.CardsListAdapter adapter;
    final AddCommonCardsAcivity.CardsListAdapter.ViewHolder holder;

    AddCardListener(AddCommonCardsAcivity.CardsListAdapter adapter, AddCommonCardsAcivity.CardsListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Returns true, so the request sent on click is an add.
     */
    boolean add() {
        return true;
    }

    @Override
    public void onClick(View v) {
        DisplayUtils.addOrRemoveMembershipCard(adapter.getAdapterContext(), holder.item.id, DisplayUtils.getUserId(), add(), this);
    }

    @Override
    public void onSuccess(Boolean removed) {
        // The flag is set to the inverse of the Boolean reported by the request.
        holder.item.addedFlag = !removed;
    }

    @Override
    public void onFinish() {
        // Redraws the whole list once the request ends, so the row reflects addedFlag.
        adapter.notifyDataSetChanged();
    }
}
