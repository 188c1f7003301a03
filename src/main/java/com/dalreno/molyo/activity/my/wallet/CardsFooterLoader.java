/*
 * Requests each page of the card list through ApiUrls.CardApi.cardListUrl, leaving parsing and
 * adapter updates to PagedLoader.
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
 * Pages of all cards, each with whether it is in the user's wallet.
 */
class CardsFooterLoader extends PagedLoader<PagedResult<Other.WalletCard>> {
    final AddCommonCardsAcivity activity;

    CardsFooterLoader(AddCommonCardsAcivity activity, Context context, ListView listView, View footerView) {
        super(context, listView, footerView);
        this.activity = activity;
    }

    @Override
    protected String requestUrl(int pageNo, int pageSize) {
        // The first argument is fixed at false for every page, and the page number and size come
        // straight from PagedLoader.getUrl.
        return ApiUrls.CardApi.cardListUrl(false, pageNo, pageSize);
    }
}
