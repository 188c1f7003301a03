/*
 * PagedLoader for the user's collected products, with no footer. Page URLs come from
 * ApiUrls.Lists.collectedProducts with the session token, which is read again on each request.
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

class ProductPageCallback extends PagedLoader<PagedResult<Other.ProductItem>> {
    final CollectionProductsFragment fragment;

    ProductPageCallback(CollectionProductsFragment fragment, Context context, ListView listView) {
        super(context, listView, null);
        this.fragment = fragment;
    }

    @Override
    protected String requestUrl(int pageNo, int pageSize) {
        return ApiUrls.Lists.collectedProducts(DisplayUtils.getToken(), pageNo, pageSize);
    }

    @Override
    public void stopLoading() {
        // Calling the base first keeps its stop behaviour; clearing the spinner here ends any
        // pull-to-refresh started through RefreshCallback whenever loading stops.
        super.stopLoading();
        fragment.swip_refresh_view.setRefreshing(false);
    }
}
