/*
 * Gives AbstractListLoader the wallet card list address for each page, built by
 * ApiUrls.CardApi.cardListUrl from a fixed true flag and the page number and size; the list view
 * and footer view go to the base class unchanged.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.AbstractListLoader;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;

/**
 * Pages of the cards in the user's wallet.
 */
class WalletCardsLoader extends AbstractListLoader<PagedResult<Other.WalletCard>> {
    final MyWalletActivity activity;

    WalletCardsLoader(MyWalletActivity activity, Context context, ListView listView, View footerView) {
        super(context, listView, footerView);
        this.activity = activity;
    }

    @Override
    protected String requestUrl(int pageNo, int pageSize) {
        return ApiUrls.CardApi.cardListUrl(true, pageNo, pageSize);
    }
}
