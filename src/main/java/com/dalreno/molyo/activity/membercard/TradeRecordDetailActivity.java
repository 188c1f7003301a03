/*
 * Shows the details of one trade record whose id comes from the intent extra "tradeRecordId".
 * readIntent starts a GET request for the detail as soon as the id is read, and on success
 * showDetail fills the text views and enables the problem button. The problem button opens a FAQ
 * web page, and the customer support button and work time text are set up in initViews. The
 * request starts in readIntent, which onCreate calls after views are bound.
 */
package com.dalreno.molyo.activity.membercard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.Logger;

public class TradeRecordDetailActivity extends BaseNetWorkActivity implements View.OnClickListener{
    String tradeRecordId;

    @InjectView(R.id.order_state_txtv)TextView order_state_txtv;
    @InjectView(R.id.payment_name_txtv)TextView payment_name_txtv;
    @InjectView(R.id.payed_fee_txtv)TextView payed_fee_txtv;
    @InjectView(R.id.discount_desc_txtv)TextView discount_desc_txtv;
    @InjectView(R.id.consumption_fee_txtv)TextView consumption_fee_txtv;
    @InjectView(R.id.consumption_time_txtv)TextView consumption_time_txtv;
    @InjectView(R.id.orderno_txtv)TextView orderno_txtv;
    @InjectView(R.id.cardname_txtv)TextView shopname_txtv;
    @InjectView(R.id.problem_btn)View problem_btn;
    @InjectView(R.id.customer_support_btn)Button customer_support_btn;
    @InjectView(R.id.worktimeTxtv)TextView worktimeTxtv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        readIntent(getIntent());
        initViews();
    }

    public int getLayoutId() {
        return R.layout.activity_consumption_record_detail;
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        tradeRecordId = intent.getStringExtra("tradeRecordId");

        // The request starts here, before initViews; onCreate binds views before calling
        // readIntent, so showDetail can use the fields.
        loadDetail(tradeRecordId);
    }

    private void loadDetail(String tradeRecordId){
        // The URL combines the current user id with the record id.
        String url = ApiUrls.Trade.recordDetail(DisplayUtils.getUserId(),tradeRecordId);
        Logger.log("url="+url);
        ApiClient.get(url, new GsonCallBack<Other.TradeRecordDetail>() {
            @Override
            public void onSuccess(Other.TradeRecordDetail result) {
                showDetail(result);
            }

            @Override
            public void onFailure(UniResponse response) {

            }

            @Override
            public void onAfter(UniResponse response) {

            }
        });
    }

    private void showDetail(Other.TradeRecordDetail detail){
        // The problem button gets its listener only here, so it does nothing until a detail has
        // loaded.
        problem_btn.setOnClickListener(this);
        shopname_txtv.setText(detail.shopName);
        // The order number shown is the id from the intent, not a field of the loaded detail.
        orderno_txtv.setText(tradeRecordId);
        consumption_time_txtv.setText(detail.tradeTime);
        // Amounts get a "¥" prefix by string concatenation; for example a totalFee of 30 shows as
        // "¥30".
        consumption_fee_txtv.setText("¥"+detail.totalFee);
        payed_fee_txtv.setText("¥"+detail.tradeFee);
        payment_name_txtv.setText(detail.payType.readableName);
        discount_desc_txtv.setText(detail.discountDesc);

        Other.TradeStatusEnum tradeStatusEnum = detail.getTradeStatusEnum();
        order_state_txtv.setTextColor(DisplayUtils.getTradeStatusColor(getContext(), tradeStatusEnum));
        // A null status shows "-".
        order_state_txtv.setText(tradeStatusEnum == null ? "-" : tradeStatusEnum.readableName);
    }

    @Override
    public void initViews() {
        super.initViews();
        DisplayUtils.setupCustomerSupport(getContext(), customer_support_btn, worktimeTxtv);
    }

    @Override
    public void onClick(View v) {
        // In the shown code only problem_btn registers this listener, and it is the only id
        // handled; clicks from any other view do nothing.
        switch (v.getId()){
            case R.id.problem_btn:
                // Opens the FAQ address in a web page with a fixed title.
                DisplayUtils.openWebPage(getContext(), "常见疑问", ApiUrls.Trade.getFaqUrl());
                break;
        }
    }
}
