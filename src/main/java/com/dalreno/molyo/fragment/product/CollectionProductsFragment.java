/*
 * Shows the user's collected products in a paged list with pull-to-refresh. initView builds the
 * adapter, wires the click, long-click and refresh callbacks, then calls loadProducts.
 * loadProducts checks the network and either loads the first page through the lazily created pager
 * or shows a network error. While registered on the Otto bus, a collection event removes one row
 * by id or clears the list and reloads from page one.
 */
package com.dalreno.molyo.fragment.product;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.bean.BusEvents;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.utils.BusProvider;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.view.adapter.CollectionProductsAdapter;
import com.squareup.otto.Subscribe;

public class CollectionProductsFragment extends BaseNetworkFragment {

    @InjectView(R.id.swip_refresh_view) SwipeRefreshLayout swip_refresh_view;
    @InjectView(R.id.listview) ListView listview;
    /**
     * Created in initView; the null checks below cover events that arrive before then.
     */
    CollectionProductsAdapter adapter;
    /**
     * Created once on the first load and reused for every later reload.
     */
    PagedLoader<PagedResult<Other.ProductItem>> productPager;

    public static CollectionProductsFragment newInstance() {
        CollectionProductsFragment fragment = new CollectionProductsFragment();
        return fragment;
    }

    public int getLayoutId(){
        return R.layout.fragment_my_collections_products;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), null);
    }

    /**
     * Injection must come first because initView uses the injected list and refresh views.
     */
    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        initView(view);
    }

    @Override public void initView(View view) {
        super.initView(view);
        adapter = new CollectionProductsAdapter(getHostContext());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new ProductItemClickListener(this));
        listview.setOnItemLongClickListener(new ProductItemLongClickListener(this));
        DisplayUtils.setupRefresh(getHostContext(), swip_refresh_view, new RefreshCallback(this));
        loadProducts();
    }

    /**
     * The request URL combines the product id with the current token; the callback also receives
     * the row position.
     */
    final void collectProduct(final int position, final Other.ProductItem item) {
        String url = ApiUrls.getProductUrl(item.id, DisplayUtils.getToken());
        ApiClient.get(url, new CollectProductCallback(this, position));
    }

    /**
     * When offline, no request is made and ProductsLoadCallback is handed to the error display.
     */
    final void loadProducts() {
        if (NetworkUtils.isNetworkAvailable(getHostContext()))
            loadFirstPage();
        else {
            showNetworkError(new ProductsLoadCallback(this));
        }
    }

    /**
     * The pager is bound to the list view on creation, so later calls only ask it for page one
     * again.
     */
    private void loadFirstPage() {
        if (productPager == null)
            productPager = new ProductPageCallback(this, getHostContext(), listview);
        productPager.loadPage(PagedLoader.firstPage());
    }

    @Override
    public void onRegister() {
        super.onRegister();
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * A non-empty businessId drops just that row; a null event or an empty id falls back to a full
     * reload.
     */
    @Subscribe
    public void onSubjectCollectOrUncollect(BusEvents.CollectionProductEvent event) {
        if (event != null && !TextUtils.isEmpty(event.businessId)) {
            removeProductById(event.businessId);
        } else {
            reloadAll();
        }
    }

    /**
     * Clearing first leaves the list empty until the first page arrives.
     */
    final void reloadAll() {
        if (adapter != null)
            adapter.clearItems();
        loadFirstPage();
    }

    /**
     * Linear scan that removes only the first match. For example, ids [a, b, c] with businessId b
     * give removeIndex 1; an id that is not present leaves -1 and nothing changes.
     */
    private void removeProductById(String businessId) {
        if (adapter != null) {
            int removeIndex = -1;
            for (int index = 0 ; index < adapter.getItems().size(); index ++ ){
                if (((Other.ProductItem) adapter.getItems().get(index)).id.equals(businessId)) {
                    removeIndex = index;
                    break;
                }
            }
            if (removeIndex > -1)
                adapter.removeItem(removeIndex);
        }
    }
}
