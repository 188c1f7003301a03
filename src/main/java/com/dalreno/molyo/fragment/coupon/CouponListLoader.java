/*
 * For each page, picks one of two coupon addresses for CouponListFragment: usable coupons for a
 * shop, trade type and fee when listType is usable, and otherwise all of the user's coupons.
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

class CouponListLoader extends PagedLoader<PagedResult<Other.Coupon>> {
    final CouponListFragment fragment;

    CouponListLoader(CouponListFragment fragment, Context context, ListView listView, View footerView) {
        super(context, listView, footerView);
        this.fragment = fragment;
    }

    @Override
    protected String requestUrl(int pageNo, int pageSize) {
        // The fields are read on each call; a null tradeType is sent as an empty string, and any
        // listType other than usable gets the full list.
        return fragment.listType == CouponListFragment.CouponListType.usable
                ? ApiUrls.CouponApi.getUsableCouponsUrl(DisplayUtils.getToken(), fragment.shopId,
                        fragment.tradeType == null ? "" : fragment.tradeType.name(), fragment.adjustedFee, pageNo, pageSize)
                : ApiUrls.CouponApi.getMyCouponsUrl(DisplayUtils.getToken(), pageNo, pageSize);
    }
}
