/*
 * Shows the user's trade records in a paged list. onCreate sets the layout, injects
 * records_listview, reads the intent and calls initView, which attaches a TradeRecords2Adapter and
 * an item click listener and then calls loadRecords. When connected, a RecordsFooterLoader,
 * created once with a footer view, loads the first page. When offline, a network error is shown
 * with RecordsLoadListener.
 */
package com.dalreno.molyo.activity.my.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.view.adapter.TradeRecords2Adapter;

public class AllTradeRecordActivity extends BaseNetWorkActivity{

    @InjectView(R.id.records_listview)
    ListView records_listview;
    TradeRecords2Adapter adapter;
    PagedLoader<PagedResult<Other.TradeRecord>> loadMoreHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        parseIntent(getIntent());
        initView();
    }

    public int getLayoutId() {
        return R.layout.activity_all_cosume_recourds;
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new TradeRecords2Adapter(getContext());
        records_listview.setAdapter(adapter);
        records_listview.setOnItemClickListener(new RecordItemClickListener(this));
        loadRecords();
    }

    final void loadRecords(){
        if(NetworkUtils.isConnected(getContext())){
            loadMore();
        } else {
            showNetworkError(new RecordsLoadListener(this));
        }
    }

    private void loadMore() {
        if (loadMoreHelper == null) {
            View footerView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
            loadMoreHelper = new RecordsFooterLoader(this, getContext(), records_listview, footerView);
        }
        // Always requests getFirstPageNumber, so any repeated call starts over from the first
        // page.
        loadMoreHelper.loadPage(loadMoreHelper.getFirstPageNumber());
    }
}
