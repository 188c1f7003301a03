/*
 * Turns a tap on a trade-record row into a start of TradeRecordDetailActivity that carries the
 * record's id.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.activity.membercard.TradeRecordDetailActivity;
import com.dalreno.molyo.bean.Other;

/**
 * Opens the tapped trade record.
 */
class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final AllTradeRecordActivity activity;

    RecordItemClickListener(AllTradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Any item that is not an Other.TradeRecord, null included, fails the instanceof test, and
        // the tap is ignored.
        if (item instanceof Other.TradeRecord) {
            Intent intent = new Intent(activity, TradeRecordDetailActivity.class);
            // The detail screen gets only the id, under the extra key "tradeRecordId".
            intent.putExtra("tradeRecordId", ((Other.TradeRecord) item).id);
            activity.startActivity(intent);
        }
    }
}
