/*
 * PagedLoader for the product order list, with no footer view. Each page's URL carries the session
 * token, the fragment's productType enum name, the page number and the page size.
 */
package com.dalreno.molyo.fragment.product;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.DisplayUtils;

class OrderPageLoader extends PagedLoader<PagedResult<Other.ProductOrderDetail>> {
    final ProductOrderListFragment fragment;

    OrderPageLoader(ProductOrderListFragment fragment, Context context, ListView listView) {
        super(context, listView, null);
        this.fragment = fragment;
    }

    @Override
    protected String requestUrl(int pageNo, int pageSize) {
        // productType is read on every page request, so changing it before a reload changes which
        // kind of order is listed.
        return ApiUrls.ProductOrderApi.getOrderListUrl(DisplayUtils.getToken(), fragment.productType.name(), pageNo, pageSize);
    }

    @Override
    public void stopLoading() {
        // The base stop runs first, then the swipe spinner is cleared, so any stop of this loader
        // also ends a pull-to-refresh.
        super.stopLoading();
        fragment.swip_refresh_view.setRefreshing(false);
    }
}
