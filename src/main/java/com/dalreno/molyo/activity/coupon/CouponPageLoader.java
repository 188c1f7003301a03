/*
 * Builds each page request of the usable-coupon list from the activity's shopId, tradeType and
 * sillFee plus the user's token. PagedLoader does the parsing and the adapter updates.
 */
package com.dalreno.molyo.activity.coupon;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.DisplayUtils;

/**
 * The coupons usable at the shop for the trade type and the amount to pay (sillFee).
 */
class CouponPageLoader extends PagedLoader<PagedResult<Other.Coupon>> {
    final UsableCouponListActivity activity;

    CouponPageLoader(UsableCouponListActivity activity, Context context, ListView listView, View footerView) {
        super(context, listView, footerView);
        this.activity = activity;
    }

    @Override
    protected String requestUrl(int pageNo, int pageSize) {
        // The activity's fields are read on every page request, so a change to them affects the
        // next page. A null tradeType is sent as an empty string.
        return ApiUrls.CouponApi.getUsableCouponsUrl(DisplayUtils.getToken(), activity.shopId,
                activity.tradeType == null ? "" : activity.tradeType.name(), activity.sillFee, pageNo, pageSize);
    }
}
