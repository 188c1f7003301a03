/*
 * Gives PagedLoader the address of each page of the user's coupons, built from the current token
 * and the page number and size.
 */
package com.dalreno.molyo.fragment.coupon;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.DisplayUtils;

class AllCouponLoader extends PagedLoader<PagedResult<Other.Coupon>> {
    final AllCouponListFragment fragment;

    AllCouponLoader(AllCouponListFragment fragment, Context context, ListView listView, View footerView) {
        super(context, listView, footerView);
        this.fragment = fragment;
    }

    @Override
    protected String requestUrl(int pageNo, int pageSize) {
        // The token is fetched on every call, so each page uses whatever token is current at that
        // moment.
        return ApiUrls.CouponApi.getMyCouponsUrl(DisplayUtils.getToken(), pageNo, pageSize);
    }
}
