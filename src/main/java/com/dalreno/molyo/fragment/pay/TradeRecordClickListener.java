/*
 * Item clicks on the trade record list open PayOrderDetailActivity for the record's id; rows whose
 * item is not an Other.TradeRecord do nothing.
 */
package com.dalreno.molyo.fragment.pay;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.activity.pay.PayOrderDetailActivity;
import com.dalreno.molyo.bean.Other;

/**
 * Opens the tapped shop-payment order.
 */
class TradeRecordClickListener implements AdapterView.OnItemClickListener {
    final TradeRecordsFragment fragment;

    TradeRecordClickListener(TradeRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // getItemAtPosition goes through the list's adapter, including any header wrapping, so
        // position is used as given.
        if (item instanceof Other.TradeRecord) {
            fragment.startActivity(PayOrderDetailActivity.createIntent(fragment.getHostActivity(), ((Other.TradeRecord) item).id));
        }
    }
}
