/*
 * Opens PayOrderDetailActivity for a tapped wallet message, keyed by the message's tradeId.
 */
package com.dalreno.molyo.activity.my.trade;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.activity.pay.PayOrderDetailActivity;
import com.dalreno.molyo.bean.Other;

/**
 * Opens the shop-payment order a wallet message is about.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final WalletMessagesActivity activity;

    MessageItemClickListener(WalletMessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Only a TradeMessage row with a non-empty tradeId opens anything. Other rows, such as
        // headers, footers or messages without an order, do nothing on tap.
        if (item instanceof Other.TradeMessage && !TextUtils.isEmpty(((Other.TradeMessage) item).tradeId)) {
            activity.startActivity(PayOrderDetailActivity.createIntent(activity, ((Other.TradeMessage) item).tradeId));
        }
    }
}
