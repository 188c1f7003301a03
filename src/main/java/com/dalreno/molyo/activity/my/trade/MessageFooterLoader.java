/*
 * Requests the wallet message pages by number and size. When loading stops, it switches the
 * activity to its success view.
 */
package com.dalreno.molyo.activity.my.trade;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;

/**
 * Pages of the user's wallet messages; the screen leaves its loading view when a page arrives.
 */
class MessageFooterLoader extends PagedLoader<PagedResult<Other.TradeMessage>> {
    final WalletMessagesActivity activity;

    MessageFooterLoader(WalletMessagesActivity activity, Context context, ListView listView, View footerView) {
        super(context, listView, footerView);
        this.activity = activity;
    }

    @Override
    protected String requestUrl(int pageNo, int pageSize) {
        return ApiUrls.Trade.messageList(pageNo, pageSize);
    }

    @Override
    public void stopLoading() {
        // super.stopLoading runs first so the loader's own state is settled before the activity
        // changes its view. showSuccess then runs on every stop.
        super.stopLoading();
        activity.showSuccess();
    }
}
