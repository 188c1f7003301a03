/*
 * Shows the orders the user has bought as a pull-to-refresh list, paged from the network. The
 * factory methods store a use filter in the arguments. Once the view exists, the views are bound,
 * the filter is read and the list is set up, then the first page is requested, or a retry prompt
 * is shown when offline. While the fragment is registered on the event bus, a refund success event
 * clears the list and loads it again. The inner adapter turns each order into a row showing its
 * use state, count, price, title and image.
 */
package com.dalreno.molyo.fragment.product;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.bean.BusEvents;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.fragment.common.BaseNetworkFragment;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.utils.BusProvider;
import com.dalreno.molyo.util.DisplayUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalreno.molyo.util.ImageOptions;
import com.dalreno.molyo.view.adapter.common.BaseListAdapter;
import com.squareup.otto.Subscribe;

/**
 * 已买卖品列表
 * Use the {@link ProductOrderListFragment#newInstanceUsable} factory method to
 * create an instance of this fragment.
 */
public class ProductOrderListFragment extends BaseNetworkFragment {

    /**
     * Which orders the list is meant for. The factory methods store it in the arguments and
     * readArguments reads it back.
     */
    enum ProductUseFilter {
        all,
        useable
    }

    @InjectView(R.id.swip_refresh_view)
    SwipeRefreshLayout swip_refresh_view;
    @InjectView(R.id.listview)
    ListView listview;

    PayedProductsAdapter adapter;
    ProductUseFilter productType;

    /**
     * Created on the first fetch, because it needs the context and the bound listview, then reused
     * for every later fetch and reload.
     */
    PagedLoader<PagedResult<Other.ProductOrderDetail>> loader;

    public static ProductOrderListFragment newInstanceUsable() {
        ProductOrderListFragment fragment = new ProductOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_TRADE_PRODUCT_TYPE", ProductUseFilter.useable);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ProductOrderListFragment newInstanceAll() {
        ProductOrderListFragment fragment = new ProductOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_TRADE_PRODUCT_TYPE", ProductUseFilter.all);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getLayout() {
        return R.layout.fragment_product_order_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayout(), null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound and the arguments read before initViews, because initViews uses
        // listview and swip_refresh_view and starts loading at once.
        ButterKnife.inject(this, view);
        readArguments(getArguments());
        initViews(view);
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // If the bundle holds no filter under this key, useable is used.
        productType = (ProductUseFilter) bundle.getSerializable("BUNDLE_KEY_TRADE_PRODUCT_TYPE");
        if (productType == null) {
            productType = ProductUseFilter.useable;
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // The adapter must be attached before loadData runs, and reloadOrders later relies on it
        // being non-null.
        adapter = new PayedProductsAdapter(getContext());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new OrderItemClickListener(this));
        DisplayUtils.setupRefresh(getContext(), swip_refresh_view, new OrderRefreshListener(this));
        loadData();
    }

    /**
     * Fetches only when the network is reported available. Otherwise it shows a retry prompt built
     * around this fragment and requests nothing.
     */
    final void loadData() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            fetchOrders();
        } else {
            showRetry(new OrderRetryListener(this));
        }
    }

    // 发起网络请求，获取并添加数据
    private void fetchOrders() {
        if (loader == null) {
            loader = new OrderPageLoader(this, getContext(), listview);
        }
        // Every fetch asks for the first page, whether it comes from start-up or from
        // reloadOrders.
        loader.loadPage(PagedLoader.firstPage());
    }

    @Override
    public void onRegister() {
        super.onRegister();
        // Registering lets Otto deliver ProductOrderRefundSuccessEvent to onProductRefundSuccess.
        // Events posted while the fragment is unregistered are not received.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        BusProvider.getInstance().unregister(this);
    }

    @Subscribe
    public void onProductRefundSuccess(BusEvents.ProductOrderRefundSuccessEvent event){
        reloadOrders();
    }

    protected void reloadOrders(){
        // Items are cleared before the fetch so old rows are not shown next to the new first page.
        // This needs initViews to have created the adapter.
        adapter.clearItems();
        fetchOrders();
    }

    /**
     * Inner (non-static) class, so it can reach the fragment's resources through
     * ProductOrderListFragment.this when picking text colours.
     */
    class PayedProductsAdapter extends BaseListAdapter {

        public PayedProductsAdapter(Context context) {
            super(context);
        }

        @Override
        public View createItemView(int position) {
            return getInflater().inflate(R.layout.layout_product_payed_item, null);
        }

        /**
         * The untyped hooks of BaseListAdapter hand off to the typed createHolder and bindHolder.
         * bindViewHolder casts the holder back to ViewHolder.
         */
        @Override
        public Object createViewHolder(int position, View convertView) {
            return createHolder(position, convertView);
        }

        public ViewHolder createHolder(int position, View convertView) {
            return new ViewHolder(convertView);
        }

        @Override
        public void bindViewHolder(Object holder, int position) {
            bindHolder((ViewHolder) holder, position);
        }

        public void bindHolder(ViewHolder holder, int position) {
            // Binding reads holder.item rather than position, so the item must already be on the
            // holder. A null state shows empty text in light black. Only the usable state is shown
            // in orange.
            Other.ProductOrderDetail.ProductUseState state = holder.item.getUseState();
            holder.useStateTxtv.setText(state == null ? "" : state.readableStr);
            if (state != null && state == Other.ProductOrderDetail.ProductUseState.usable) {
                holder.useStateTxtv.setTextColor(ProductOrderListFragment.this.getResources().getColor(R.color.content_orange));
            } else {
                holder.useStateTxtv.setTextColor(ProductOrderListFragment.this.getResources().getColor(R.color.content_light_black));
            }
            // The count is an int turned into text by concatenation, e.g. 3 becomes "3". packages
            // must be non-null for the price, title and image lines.
            holder.payedCountTxtv.setText(holder.item.num + "");
            holder.price_txtv.setText(DisplayUtils.formatPrice(holder.item.packages.cost));
            holder.productTitleTxtv.setText(holder.item.packages.title);
            ImageLoader.getInstance().displayImage(holder.item.packages.img, holder.product_imgv, ImageOptions.bigHorizontalOptions);
        }

        class ViewHolder extends BaseViewHolder<Other.ProductOrderDetail> {
            @InjectView(R.id.product_imgv)
            ImageView product_imgv;
            @InjectView(R.id.useStateTxtv)
            TextView useStateTxtv;
            @InjectView(R.id.payedCountTxtv)
            TextView payedCountTxtv;
            @InjectView(R.id.product_title_txtv)
            TextView productTitleTxtv;
            @InjectView(R.id.price_txtv)
            TextView price_txtv;

            public ViewHolder(View root) {
                super(root);
                ButterKnife.inject(this, root);
            }
        }

    }

}
