/*
 * Shows the outcome of a product order. onCreate reads the order from the intent extra, shows a
 * state banner and places ProductOrderDetailFragment in the container. Each onResume, which also
 * follows onCreate, fetches the order again by id through ProductPayActivity.fetchOrderDetail and
 * refreshes only the banner with the new state; the fragment keeps the data it was created with.
 */
package com.dalreno.molyo.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Other.ProductOrderDetail;
import com.dalreno.molyo.bean.Other.ProductOrderDetail.ProductOrderDetailState;
import com.dalreno.molyo.fragment.product.ProductOrderDetailFragment;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.DisplayUtils;

public class ProductPayedStateActivity extends BaseNetWorkActivity {

    @InjectView(R.id.pay_state_layout)
    View      pay_state_layout;
    @InjectView(R.id.pay_state_imgv)
    ImageView pay_state_imgv;
    @InjectView(R.id.refund_state_txtv)
    TextView  refund_state_txtv;

    ProductOrderDetail order;

    public int getLayoutId() {
        return R.layout.activity_product_payed_state;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        handleIntent(getIntent());
        setupViews();
    }

    public static Intent newIntent(Context context, ProductOrderDetail order) {
        Intent intent = new Intent(context, ProductPayedStateActivity.class);
        intent.putExtra("BUNDLE_PRODUCT_ORDER", order);
        return intent;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        order = (ProductOrderDetail) intent.getSerializableExtra("BUNDLE_PRODUCT_ORDER");
    }

    @Override
    public void setupViews() {
        super.setupViews();
        showOrderDetail(order);
    }

    /**
     * A null order leaves the banner as laid out and adds no fragment. Any exception from the
     * fragment transaction is only printed, so the banner set just before it still shows.
     */
    public void showOrderDetail(ProductOrderDetail order) {
        if (order != null) {
            updatePayState(order.getDetailOrderState());
            try {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, ProductOrderDetailFragment.newInstance(order))
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log("bundle_product_order=" + order);
        // Skips the refresh when there is no order or its id is empty.
        if (order != null && !TextUtils.isEmpty(order.id)) {
            loadOrderDetail(order.id);
        }
    }

    /**
     * Refunding and refunded show the error image, trade_success the success image, and every
     * other state hides the banner. The state's readable text is set for any non-null state, even
     * when the banner is hidden.
     */
    private void updatePayState(ProductOrderDetailState state) {
        if (state != null) {
            pay_state_layout.setVisibility(View.VISIBLE);
            switch (state) {
                case refunding:
                case refunded:
                    pay_state_imgv.setImageResource(R.drawable.img_pay_state_error);
                    break;
                case trade_success:
                    pay_state_imgv.setImageResource(R.drawable.img_pay_state_success);
                    break;
                default:
                    pay_state_layout.setVisibility(View.GONE);
                    break;
            }
            refund_state_txtv.setText(state.readableStr);
        } else {
            pay_state_layout.setVisibility(View.GONE);
        }
    }

    private void loadOrderDetail(String orderId) {
        // showLoadingView is paired with hideLoading on success. On a request error,
        // fetchOrderDetail calls hideLoading when the given context is a
        // ProductPayedStateActivity. A successful response with a null order keeps the current
        // banner.
        showLoadingView();
        ProductPayActivity.fetchOrderDetail(getContext(), orderId, new DisplayUtils.ApiCallback<ProductOrderDetail>() {
            @Override
            public void onSuccess(ProductOrderDetail object) {
                hideLoading();
                if (object != null) {
                    updatePayState(object.getDetailOrderState());
                }
            }
        });
    }
}
