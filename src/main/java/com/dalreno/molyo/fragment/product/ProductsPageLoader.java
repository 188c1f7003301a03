/*
 * PagedLoader for one shop's products, with a footer view. Each page URL is built from the
 * fragment's shopId, the page number and the page size.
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

class ProductsPageLoader extends PagedLoader<PagedResult<Other.ProductItem>> {
    final ProductsListFragment fragment;

    ProductsPageLoader(ProductsListFragment fragment, Context context, ListView listView, View footerView) {
        super(context, listView, footerView);
        this.fragment = fragment;
    }

    @Override
    protected String requestUrl(int pageNo, int pageSize) {
        // shopId is read on each request, so it must be set before the first page loads.
        return ApiUrls.Lists.shopProducts(fragment.shopId, pageNo, pageSize);
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        // Every stop clears refreshView's spinner, which ends a pull-to-refresh started by
        // ProductsRefreshListener.
        fragment.refreshView.setRefreshing(false);
    }
}
