/*
 * Shows pay order items in a paged list that can be pulled to refresh. After injection, initViews
 * attaches the adapter, an item click listener and a refresh listener. It then loads the first
 * page when online, or shows a retry prompt when offline. The loader, with its own loading footer,
 * is made on the first load and reused afterwards.
 */
package com.dalreno.molyo.fragment.pay;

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
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.view.adapter.TradeRecords2Adapter;

/**
 * 消费记录
 */
public class TradeRecordsFragment extends BaseNetworkFragment {
    @InjectView(R.id.records_listview)
    ListView records_listview;

    @InjectView(R.id.swip_refresh_view)
    SwipeRefreshLayout swip_refresh_view;

    TradeRecords2Adapter adapter;

    PagedLoader<PagedResult<Other.PayOrderItem>> loader;

    public int getLayoutId() {
        return R.layout.fragment_trade_records;
    }

    public static TradeRecordsFragment newInstance(){
        TradeRecordsFragment fragment = new TradeRecordsFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initViews, which uses both injected views.
        ButterKnife.inject(this,view);
        initViews(view);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        adapter = new TradeRecords2Adapter(getHostActivity());
        // The adapter is set before the first load starts.
        records_listview.setAdapter(adapter);
        records_listview.setOnItemClickListener(new TradeRecordClickListener(this));
        DisplayUtils.setupRefresh(getHostActivity(), swip_refresh_view, new TradeRecordsRefreshListener(this));

        checkNetworkAndLoad();
    }

    final void checkNetworkAndLoad(){
        if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
            loadRecords();
        } else {
            showNoNetwork(new TradeRecordsRetryAction(this));
        }
    }

    private void loadRecords(){
        if (loader == null){
            // The footer is inflated without a parent and only once, when the loader is created;
            // later loads reuse both.
            View footerView = getInflater().inflate(R.layout.layout_listview_footer,null);
            loader = new TradeRecordsLoader(this,getHostActivity(),records_listview,footerView);
        }
        // Always the first page, never the next one, so each call reloads the list from the start.
        loader.loadPage(PagedLoader.firstPage());
    }
}
