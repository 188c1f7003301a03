/*
 * Long-pressing a wallet card stores it in card and opens RequestHelper's card operations, with
 * this object as the RequestCallback. Choosing remove calls DisplayUtils.addOrRemoveMembershipCard
 * with add set to false and this object as its AppHelper.Callback.
 */
package com.dalreno.molyo.fragment.pay;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.utils.helper.RequestHelper;

/**
 * A long press offers to take the card out of the wallet; the list reloads on the bus event that
 * follows.
 */
class CardItemLongClickListener implements AdapterView.OnItemLongClickListener, RequestHelper.RequestCallback, AppHelper.Callback<Boolean> {
    final CardsListFragment fragment;
    /**
     * Set on every long press and read later by onRemove, so it always holds the card pressed most
     * recently.
     */
    Other.MembershipCard card;

    CardItemLongClickListener(CardsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows whose item is not a card return false, which leaves the press unconsumed.
        if (!(item instanceof Other.MembershipCard)) {
            return false;
        }
        card = (Other.MembershipCard) item;
        RequestHelper.showCardOperations(fragment.getHostActivity(), card, this);
        return true;
    }

    @Override
    public void onAdd() {
    }

    @Override
    public void onRemove() {
        DisplayUtils.addOrRemoveMembershipCard(fragment.getHostActivity(), card.id, DisplayUtils.getUserId(), false, this);
    }

    @Override
    public void onSuccess(Boolean removed) {
    }

    @Override
    public void onFinish() {
    }
}
