/*
 * Shows the details of one pay order whose id arrives in the launching intent. createIntent stores
 * the id under the key that readIntent reads back. setupViews then wires customer support and
 * requests the detail URL built from the current user id and the order id, handing the response to
 * OrderDetailCallback. showDetail fills the paid fee, the coloured status and a list of labelled
 * rows, and enables the problem button, which opens an FAQ page.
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
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class PayOrderDetailActivity extends BaseNetWorkActivity implements View.OnClickListener {

    @InjectView(R.id.payed_fee_txtv)
    TextView payed_fee_txtv;
    @InjectView(R.id.items_container)
    LinearLayout items_container;
    @InjectView(R.id.order_state_txtv)
    TextView order_state_txtv;
    @InjectView(R.id.problem_btn)
    View problem_btn;
    @InjectView(R.id.customer_support_container)
    View customer_support_container;
    /**
     * Read from the intent extra; it stays null if the activity was started without that extra.
     */
    String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        readIntent(getIntent());
        setupViews();
    }

    public int getLayoutId() {
        return R.layout.activity_pay_order_detail;
    }

    public static Intent createIntent(Context context, String orderId) {
        Intent i = new Intent(context, PayOrderDetailActivity.class);
        // The key must match the one readIntent reads, or orderId stays null.
        i.putExtra("BUNDLE_KEY_ORDER_ID", orderId);
        return i;
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        // Runs after super.readIntent, and in onCreate before setupViews, so loadDetail receives
        // the id.
        orderId = intent.getStringExtra("BUNDLE_KEY_ORDER_ID");
    }

    @Override
    public void setupViews() {
        super.setupViews();
        DisplayUtils.setupCustomerSupport(getContext(), customer_support_container);
        loadDetail(orderId);
    }

    private void loadDetail(String orderId) {
        String url = ApiUrls.PayOrderApi.getDetailUrl(DisplayUtils.getUserId(), orderId);
        Logger.debug("url=" + url);
        // loadData from the base class performs the request; handling of the result is left to
        // OrderDetailCallback, which is given this activity and the id.
        loadData(url, new OrderDetailCallback(this, orderId));
    }

    final void showDetail(Other.PayOrderDetail order) {
        // The problem button only becomes clickable once a detail has been shown.
        problem_btn.setOnClickListener(this);
        payed_fee_txtv.setText(DisplayUtils.formatFee(order.tradeFee));
        Other.TradeStatusEnum tradeStatusEnum = order.getTradeStatusEnum();
        order_state_txtv.setTextColor(DisplayUtils.getTradeStatusColor(getContext(), tradeStatusEnum));
        // A status that maps to no enum value is shown as "-", and its colour comes from
        // getTradeStatusColor called with null.
        order_state_txtv.setText(tradeStatusEnum == null ? "-" : tradeStatusEnum.readableName);

        //detail items
        List<Pair<String, String>> detailItems = new ArrayList<>();
        detailItems.add(new Pair<String, String>("商户名称:", order.shopName));
        detailItems.add(new Pair<String, String>("订单编号:", order.id));
        detailItems.add(new Pair<String, String>("消费时间:", order.tradeTime));
        detailItems.add(new Pair<String, String>("消费金额:", DisplayUtils.formatFee(order.totalFee)));
        detailItems.add(new Pair<String, String>("实付金额:", DisplayUtils.formatFee(order.tradeFee)));
        // A missing pay type shows "-" instead of dereferencing null.
        detailItems.add(new Pair<String, String>("支付方式:", (order.payType == null ? "-" : order.payType.payTypeName)));
        detailItems.add(new Pair<String, String>("折扣内容:", order.discountDesc));
        // The coupon row is added only when couFee is non-empty and not zero. For example, an
        // empty couFee adds no row and the list keeps its seven entries.
        if (!TextUtils.isEmpty(order.couFee) && !DisplayUtils.isZero(order.couFee)) {
            detailItems.add(new Pair<String, String>("礼券折扣:", DisplayUtils.formatFee(order.couFee)));
        };

        // The same list that fills the container is passed to the callback, so both work on
        // identical rows.
        DisplayUtils.fillPairs(items_container, detailItems, new OrderDetailItemsCallback(this, detailItems));
    }

    @Override
    public void onClick(View v) {
        // Only problem_btn is registered with this listener; it opens the FAQ page under a fixed
        // title.
        switch (v.getId()) {
            case R.id.problem_btn:
                DisplayUtils.openWebPage(getContext(), "常见疑问", ApiUrls.CardApi.getFaqUrl());
                break;
        }
    }

}
