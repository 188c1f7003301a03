/*
 * Lists a shop's activities in a paged list. The shop id comes from the launching intent. Loading
 * starts at the first page through a ShopActivesLoader, which is created once, reused, and given
 * the list and footer view.
 */
package com.dalreno.molyo.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.view.adapter.ActiveListAdapter;

public class ShopActivesActivity extends BaseNetWorkActivity {
    ListView listView;

    ActiveListAdapter adapter;

    View footerView;

    String shopId;

    PagedListLoader<PagedResult<Active>> activesLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        handleIntent(getIntent());
    }

    public int getLayoutId() {
        return R.layout.activity_shop_actives;
    }

    @Override
    public void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        adapter = new ActiveListAdapter(this);
        //--init footer starts
        footerView = getLayoutInflater().inflate(R.layout.layout_listview_footer,
                null);
        // On older Android versions, a ListView accepts footers only before its adapter is set.
        // Adding the footer before setAdapter and removing it right after lets a footer be shown
        // later.
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
        //init footer ends--//
    }

    @Override
    public void handleIntent(Intent intent) {
        shopId = intent.getStringExtra("shopId");
        loadActives();
    }

    public void loadActives() {
        // Because the loader is created only once, a second call reuses it and starts again from
        // the first page.
        if (activesLoader == null) {
            activesLoader = new ShopActivesLoader(this, getContext(), listView, footerView);
        }
        activesLoader.loadPage(activesLoader.getFirstPageNumber());
    }
}
