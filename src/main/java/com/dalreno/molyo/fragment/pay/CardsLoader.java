/*
 * PagedLoader subclass for the wallet card list. The base class drives paging, the list and the
 * footer, and asks requestUrl for each page's address, built here by ApiUrls.CardApi.cardListUrl
 * with its first argument fixed to true.
 */
package com.dalreno.molyo.fragment.pay;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;

/**
 * Pages of the cards in the user's wallet.
 */
class CardsLoader extends PagedLoader<PagedResult<Other.MembershipCard>> {
    final CardsListFragment fragment;

    CardsLoader(CardsListFragment fragment, Context context, ListView listView, View footerView) {
        super(context, listView, footerView);
        this.fragment = fragment;
    }

    @Override
    protected String requestUrl(int pageNo, int pageSize) {
        return ApiUrls.CardApi.cardListUrl(true, pageNo, pageSize);
    }
}
