/*
 * Shows one order, identified by a trade id passed through the intent, and offers a refund entry
 * view once the order is loaded. Loading starts on each resume. It shows a loading state and asks
 * ProductOrderDetailFragment to fetch the detail with a FragmentCallback bound to this activity.
 * showOrderDetail reveals the refund view only for a model with packages. A click then consults
 * the fragment in R.id.container, not that model, before opening ProductRefundActivity or showing
 * a toast. The activity registers on the Otto bus alongside its other receivers.
 */
package com.dalreno.molyo.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.BusEvents;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.fragment.product.ProductOrderDetailFragment;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.utils.BusProvider;
import com.squareup.otto.Subscribe;

public class ProductOrderDetailActivity extends BaseNetWorkActivity {

    @InjectView(R.id.more_click_view) View more_click_view;

    /**
     * Read from the intent; a null or empty value means onResume never loads anything.
     */
    String tradeId;

    //=========================== Activity Life Cycle =================================
    public int getLayoutId() {
        return R.layout.activity_product_payed_detail;
    }

    @Override
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        ButterKnife.inject(this);
        readIntent(getIntent());
        initViews();
    }

    public static Intent createIntent(Context context, String tradeId) {
        Intent intent = new Intent(context, ProductOrderDetailActivity.class);
        intent.putExtra("BUNDLE_KEY_TRADE_ID", tradeId);
        return intent;
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        tradeId = intent.getStringExtra("BUNDLE_KEY_TRADE_ID");
    }


    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Logger.debug("bundle_product_order=" + tradeId);
        // Runs on every resume, not just the first, so the detail is fetched again each time the
        // screen returns to the foreground.
        if (!TextUtils.isEmpty(tradeId)) {
            loadDetail(tradeId);
        }
    }

    /**
     * Reloads with the stored trade id and, unlike onResume, skips the empty check.
     */
    final void loadOrderDetail() {
        loadDetail(tradeId);
    }

    @Override
    public void registerReceivers() {
        super.registerReceivers();
        // Registration here is paired with unregistration below, so the @Subscribe method only
        // receives events between those two calls.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void unregisterReceivers() {
        super.unregisterReceivers();
        BusProvider.getInstance().unregister(this);
    }

    // Bus subscriber; takes no action on this event
    @Subscribe
    public void onProductRefundSuccess(BusEvents.ProductOrderRefundSuccessEvent event) {
    }


    //========================= private methods ===================================
    private void loadDetail(String tradeId) {
        showLoading();
        ProductOrderDetailFragment.fetchOrderDetail(getContext(), tradeId, new FragmentCallback(this));
    }

    private void startRefund(Other.ProductOrderDetail productOrderDetail) {
        startActivity(ProductRefundActivity.createIntent(getContext(), productOrderDetail));
    }

    public void showOrderDetail(Other.ProductOrderDetail model) {
        // Hidden first so that a null model, or one without packages, leaves no refund entry
        // showing.
        more_click_view.setVisibility(View.GONE);
        if (null != model && null != model.packages) {
            more_click_view.setVisibility(View.VISIBLE);
            more_click_view.setOnClickListener(new RefundClickListener(this));
        }
    }

    final void onRefundClick() {
        // Takes the order from the fragment hosted in R.id.container; if no fragment is found
        // there, the click does nothing.
        ProductOrderDetailFragment emitter = (ProductOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (null != emitter) {
            if (emitter.hasPackage()) {
                Other.ProductOrderDetail orderDetail = emitter.getOrderDetail();
                // A refundable order opens the refund screen; otherwise the toast shows the
                // order's own reason it cannot be refunded.
                if (true == orderDetail.canRefund) {
                    startRefund(emitter.getOrderDetail());
                } else {
                    ToastUtils.show(getContext(), orderDetail.unRefundableReason);
                }
            } else {
                // Without a package there is nothing to act on, so the user is asked to refresh.
                ToastUtils.show(getContext(), R.string.data_error_please_refresh);
            }
        }
    }

}
