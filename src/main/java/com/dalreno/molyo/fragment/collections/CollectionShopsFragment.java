/*
 * Shows the user's followed shops in a paged list. onViewCreated injects the views, then
 * onInitView builds the adapter, wires the click listeners and loads the first page through a
 * FollowedShopsLoader held in loader. While the page is shown, a receiver on the application
 * context listens for the collect/uncollect broadcast and triggers a reload. On receipt, the
 * fragment clears the adapter and reloads from the first page; onStartLoading removes the
 * receiver.
 */
package com.dalreno.molyo.fragment.collections;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.view.adapter.FollowedShopListAdapter;

/**
 * 收藏-店铺列表
 */
public class CollectionShopsFragment extends BaseNetworkFragment {
    /**
     * Non-null exactly while registered with the application context; onPageShow and
     * onStartLoading use it as the registration flag.
     */
    FollowedShopReceiver receiver;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.empty_view)
    View empty_view;
    View footerView;
    /**
     * Created lazily by refreshList and tied to listview when built.
     */
    PagedListLoader<PagedResult<Shop.FollowedShop>> loader;
    FollowedShopListAdapter adapter;

    public static Fragment newInstance() {
        return new CollectionShopsFragment();
    }

    public int getLayoutId() {
        return R.layout.fragment_my_collections_shoplist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters a container would supply are not applied
        // to the root view.
        return inflater.inflate(getLayoutId(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be injected before onInitView, which uses listview straight away.
        ButterKnife.inject(this, view);
        onInitView(view);
    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);
        adapter = new FollowedShopListAdapter(getAppContext(), null);
        listview.setAdapter(adapter);
        footerView = getInflater().inflate(R.layout.layout_listview_footer, null);
        listview.setOnItemClickListener(new ShopItemClickListener(this));
        listview.setOnItemLongClickListener(new ShopItemLongClickListener(this));
        // Dropping any earlier loader makes refreshList build a new one tied to the list view just
        // bound, instead of one holding an old list.
        loader = null;
        refreshList();
    }

    void unfollowShop(Shop.FollowedShop shop) {
        // The URL carries the shop id and the current access token; followUserRaw is called with
        // the flag false and reports to UnfollowResultCallback.
        String url = ApiUrls.CollectUrls.collectShop(shop.shopId, AppHelper.getAccessToken());
        AppHelper.followUserRaw(getAppContext(), url, false, new UnfollowResultCallback(this));
    }

    /**
     * The loader is created once and kept; each call starts again from the first page.
     */
    public void refreshList() {
        if (loader == null) {
            loader = new FollowedShopsLoader(this, getAppContext(), listview, null);
        }
        loader.loadPage(loader.getFirstPageNumber());
    }

    protected void onCollectChanged() {
        // Old rows are dropped before reloading from the first page; the null check covers a call
        // before onInitView has created the adapter.
        if (adapter != null) {
            adapter.clearItems();
        }
        refreshList();
    }

    @Override
    public void onPageShow() {
        // registered once: onPageShow runs on every resume
        if (receiver != null) {
            return;
        }
        receiver = new FollowedShopReceiver();
        // Registered on the application context, so it must be unregistered through that same
        // context, as onStartLoading does. The receiver field guard keeps a second receiver from
        // being added, which would deliver each broadcast twice.
        getAppContext().registerReceiver(receiver, new IntentFilter("ACTION_do_collect_or_uncollect"));
    }

    // Unregisters the collect/uncollect receiver.
    @Override
    public void onStartLoading() {
        if (receiver != null) {
            getAppContext().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void handleAction(String action) {
        // Only the collect/uncollect action triggers a reload; any other action is ignored.
        if (action.equals("ACTION_do_collect_or_uncollect")) {
            onCollectChanged();
        }
    }

    /**
     * Inner class, so each receiver holds a reference to the fragment for as long as it stays
     * registered.
     */
    class FollowedShopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is skipped, which keeps equals in handleAction from
            // being called on null.
            if (action != null) {
                handleAction(action);
            }
        }
    }
}
