/*
 * Shows the outcome of a shop payment as one of four mutually exclusive state views. onCreate
 * binds the views and takes a serialized PayOrderDetail from the intent. setupViews registers the
 * state views and starts on the loading view. If an order was passed, showResult switches to the
 * success or failure view and fills that view's own status, buttons and detail rows. requestDetail
 * is a static helper that fetches a result by order id for callers that only have the id.
 */
package com.dalreno.molyo.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopPayResultActivity extends BaseActivity {


    @InjectView(R.id.success_view)
    View success_view;
    @InjectView(R.id.loading_view)
    View loading_view;
    @InjectView(R.id.pay_fail_view)
    View pay_fail_view;
    @InjectView(R.id.server_error_view)
    View server_error_view;
    /**
     * Null when the intent carried no order, in which case the loading view stays shown.
     */
    Other.PayOrderDetail payOrderDetail;
    /**
     * Holds the views that showOnePayStateView toggles. It is filled in setupViews, so calling
     * that method earlier would throw NullPointerException.
     */
    List<View> stateViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pay_result);
        ButterKnife.inject(this);
        readIntent(getIntent());
        setupViews();
    }

    public static Intent createIntent(Context context, Other.PayOrderDetail payOrderDetail) {
        Intent i = new Intent(context, ShopPayResultActivity.class);
        // Stored under the key that readIntent reads back with getSerializableExtra.
        i.putExtra("BUNDLE_KEY_PAY_ORDER", payOrderDetail);
        return i;
    }

    @Override
    public void readIntent(Intent intent) {
        // A missing extra leaves payOrderDetail null, and the cast then succeeds on null.
        payOrderDetail = (Other.PayOrderDetail) intent.getSerializableExtra("BUNDLE_KEY_PAY_ORDER");
    }

    @Override
    public void setupViews() {
        super.setupViews();
        stateViews = new ArrayList<>();
        stateViews.add(loading_view);
        stateViews.add(success_view);
        stateViews.add(pay_fail_view);
        stateViews.add(server_error_view);
        // Loading is shown first, so exactly one state view is visible even when no order was
        // passed.
        showOnePayStateView(loading_view);
        if (null != payOrderDetail)
            showResult(payOrderDetail);
    }

    final void showResult(Other.PayOrderDetail order) {
        Other.TradeStatusEnum status = order.getTradeStatusEnum();
        if (null != status) {
            // Only trade_success counts as success; every other known status goes to the failure
            // view.
            if (status == Other.TradeStatusEnum.trade_success) {
                showOnePayStateView(success_view);
                fillDetailView(success_view, order);
            } else {
                showOnePayStateView(pay_fail_view);
                fillDetailView(pay_fail_view, order);
            }
        } else {
            // An unrecognised status shows a toast and leaves the loading view visible.
            ToastUtils.show(getContext(), R.string.pay_error);
        }
    }

    /**
     * Static, so callers outside this activity can fetch a result by order id. The URL combines
     * the current user id and the order id, and PayResultCallback wraps the caller's callback.
     */
    public static void requestDetail(Context context, String orderId, DisplayUtils.ResultCallback<Other.PayOrderDetail> callback) {
        String url = ApiUrls.ShopPayApi.getResultUrl(DisplayUtils.getUserId(), orderId);
        Logger.debug("url=" + url);
        ApiClient.get(url, new PayResultCallback(callback));
    }


    private void fillDetailView(View contentView, Other.PayOrderDetail order) {
        // Only the success and failure views are filled; any other view passed in is left
        // untouched.
        if (contentView == pay_fail_view || contentView == success_view) {
            //prepare
            View problem_btn = ButterKnife.findById(contentView, R.id.problem_btn);
            View customer_support_container = ButterKnife.findById(contentView, R.id.customer_support_container);
            TextView order_state_txtv = ButterKnife.findById(contentView, R.id.order_state_txtv);
            LinearLayout items_container = ButterKnife.findById(contentView, R.id.items_container);

            //fill state
            Other.TradeStatusEnum orderState = order.getTradeStatusEnum();
            order_state_txtv.setTextColor(DisplayUtils.getTradeStatusColor(getContext(), orderState));
            order_state_txtv.setText(orderState == null ? "-" : orderState.readableName);

            // Here the problem button gets a RetryClickListener rather than the FAQ link used on
            // the order detail screen.
            problem_btn.setOnClickListener(new RetryClickListener(this));
            DisplayUtils.setupCustomerSupport(getContext(), customer_support_container);

            //detail items
            List<Pair<String, String>> detailItems = new ArrayList<>();
            detailItems.add(new Pair<String, String>("商户名称:", order.shopName));
            detailItems.add(new Pair<String, String>("订单编号:", order.id));
            detailItems.add(new Pair<String, String>("消费时间:", order.tradeTime));
            detailItems.add(new Pair<String, String>("消费金额:", DisplayUtils.formatFee(order.totalFee)));
            detailItems.add(new Pair<String, String>("实付金额:", DisplayUtils.formatFee(order.tradeFee)));
            detailItems.add(new Pair<String, String>("支付方式:", (order.payType == null ? "-" : order.payType.payTypeName)));
            detailItems.add(new Pair<String, String>("折扣内容:", order.discountDesc));
            // The coupon row appears only for a couFee that is non-empty and not zero, so an empty
            // value leaves seven rows.
            if (!TextUtils.isEmpty(order.couFee) && !DisplayUtils.isZero(order.couFee)) {
                detailItems.add(new Pair<String, String>("礼券折扣:", DisplayUtils.formatFee(order.couFee)));
            }
            ;
            DisplayUtils.fillPairs(items_container, detailItems, new DetailItemsCallback(this, detailItems));
        }
    }

    public void showOnePayStateView(View showView) {
        // Example: passing success_view makes it VISIBLE and sets the loading, failure and
        // server-error views to GONE. A view that is not in the list hides all four.
        for (View view : stateViews) {
            if (showView == view) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }

    }

}
