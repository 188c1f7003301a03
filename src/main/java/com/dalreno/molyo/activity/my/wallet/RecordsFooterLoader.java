/*
 * Builds the trade-record list address for a given page number and size, which PagedLoader then
 * requests; the list view and footer view go to the base class unchanged.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;

/**
 * Pages of all the user's trade records.
 */
class RecordsFooterLoader extends PagedLoader<PagedResult<Other.TradeRecord>> {
    final AllTradeRecordActivity activity;

    RecordsFooterLoader(AllTradeRecordActivity activity, Context context, ListView listView, View footerView) {
        super(context, listView, footerView);
        this.activity = activity;
    }

    @Override
    protected String requestUrl(int pageNo, int pageSize) {
        // The first argument is always an empty string; only the page number and size change
        // between calls.
        return ApiUrls.Trade.recordList("", pageNo, pageSize);
    }
}
