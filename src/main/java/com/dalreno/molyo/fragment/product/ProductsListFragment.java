/*
 * Lists a shop's products in a pull-to-refresh list loaded page by page. newInstance stores the
 * shop id in the arguments. After the views are bound and the id is read, initViews attaches the
 * adapter and the refresh listener. It then loads the first page when the network is available, or
 * shows a retry prompt otherwise. The page loader is built once, with a list footer, and reused.
 */
package com.dalreno.molyo.fragment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.view.adapter.ProductListAdapter;

/**
 * 店铺卖品列表
 * Use the {@link ProductsListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ProductsListFragment extends BaseNetworkFragment {
    /**
     * Read from the arguments in readArguments, and null when no id was stored.
     */
    String shopId;

    ProductListAdapter adapter;
    PagedLoader<PagedResult<Other.ProductItem>> loader;

    @InjectView(R.id.swip_refresh_view)
    SwipeRefreshLayout refreshView;
    @InjectView(R.id.all_products_listview)
    ListView all_products_listview;

    public static ProductsListFragment newInstance(String shopId) {
        ProductsListFragment fragment = new ProductsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_SHOP_ID", shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getLayout() {
        return R.layout.fragment_products_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound and the shop id read before initViews, which uses the list and
        // refresh views and starts loading.
        ButterKnife.inject(this, view);
        readArguments(getArguments());
        initViews(view);
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        shopId = bundle.getString("BUNDLE_KEY_SHOP_ID");
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        adapter = new ProductListAdapter(getContext());
        all_products_listview.setAdapter(adapter);
        all_products_listview.setOnItemClickListener(new ProductsItemClickListener(this));
        DisplayUtils.setupRefresh(getContext(), refreshView, new ProductsRefreshListener(this));
        loadData();
    }

    final void loadData() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            fetchProducts();
        } else {
            // When offline, a refresh gesture already in progress is stopped first, so the spinner
            // does not keep turning behind the retry prompt.
            if (refreshView.isRefreshing()) refreshView.setRefreshing(false);
            showRetry(new ProductsRetryListener(this));
        }
    }

    private void fetchProducts() {
        if (loader == null) {
            // The footer view is inflated only once, together with the loader, and handed to it.
            // Later fetches reuse both and always request the first page.
            View footer = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
            loader = new ProductsPageLoader(this, getContext(), all_products_listview, footer);
        }
        loader.loadPage(PagedLoader.firstPage());
    }

}
