/*
 * Handles a long press on a membership card. RequestHelper.showCardOperations presents the
 * operations, and only its remove choice sends a request: DisplayUtils.addOrRemoveMembershipCard
 * with the card id, the current user id and add set to false. The list itself is not touched here.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.content.Context;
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
class CardItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final Context context;

    CardItemLongClickListener(Context context) {
        this.context = context;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof Other.MembershipCard)) {
            // Returning false leaves the long press unconsumed for rows that do not hold a card.
            return false;
        }
        // Declared final so the anonymous callback can still read the card when an operation is
        // chosen later.
        final Other.MembershipCard card = (Other.MembershipCard) item;
        RequestHelper.showCardOperations(context, card, new RequestHelper.RequestCallback() {
            @Override
            public void onAdd() {
            }

            @Override
            public void onRemove() {
                // The false argument asks for removal. Both callback methods are empty, so this
                // listener itself does nothing with the outcome.
                DisplayUtils.addOrRemoveMembershipCard(context, card.id, DisplayUtils.getUserId(), false, new AppHelper.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean removed) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        });
        // Returning true marks the long press as consumed once the operations are shown.
        return true;
    }
}
