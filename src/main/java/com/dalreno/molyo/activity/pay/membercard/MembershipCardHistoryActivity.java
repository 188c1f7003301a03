/*
 * Shows one membership card, with its details in a list header and its trade records below, loaded
 * page by page. The card arrives as a Serializable intent extra and must be read before initViews,
 * which binds the header, sets the adapter and starts the first load. A PagedLoader is created
 * once and fetches record pages for the card id into the list and footer. Each loaded result
 * updates the total fee and the empty view.
 */
package com.dalreno.molyo.activity.pay.membercard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedLoader;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.util.NetworkUtils;
import com.dalreno.molyo.view.adapter.TradeRecords2Adapter;
import com.dalreno.molyo.view.custom.MemberCardFullView;

/**
 * 会员卡详情页，主要显示消费历史
 */
public class MembershipCardHistoryActivity extends BaseNetWorkActivity {
    @InjectView(R.id.record_listview)
    ListView record_listview;
    @InjectView(R.id.toolbar_titleTxtv)
    TextView titleTxtv;
    TradeRecords2Adapter adapter;
    PagedLoader<Other.TradeRecordHistoryPagedResult> pagedLoader;

    Other.MembershipCard card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        handleIntent(getIntent());
        initViews();
    }

    public int getLayoutId() {
        return R.layout.activity_member_card_detail;
    }

    public static Intent newIntent(Context context, Other.MembershipCard card) {
        Intent i = new Intent(context, MembershipCardHistoryActivity.class);
        i.putExtra("BUNDLE_KEY_CARD", card);
        return i;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // The card is required: initViews, bindHeader and the page URL all read its fields.
        card = (Other.MembershipCard) intent.getSerializableExtra("BUNDLE_KEY_CARD");
    }

    @Override
    public void initViews() {
        super.initViews();
        titleTxtv.setText(card.name);

        View headerView = getLayoutInflater().inflate(R.layout.activity_member_card_detail_header, null);
        bindHeader(headerView);
        // The header is added before setAdapter, which ListView on older Android versions
        // requires.
        record_listview.addHeaderView(headerView);

        adapter = new TradeRecords2Adapter(getContext());
        record_listview.setAdapter(adapter);

        record_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });

        loadRecords();
    }

    private void bindHeader(View view) {
        ButterKnife.findById(view, R.id.goto_card_desc_webview_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ((TextView) ButterKnife.findById(view, R.id.detail_desc_txtv)).setText(card.detailDesc);
        ((MemberCardFullView) ButterKnife.findById(view, R.id.membercard_view)).bindCard(card);

    }

    /**
     * A null page shows a fee formatted from "0"; otherwise it shows the total carried by the
     * result.
     */
    private void showTotalFee(Other.TradeRecordHistoryPagedResult pageResult) {
        TextView all_fee_txtv = ButterKnife.findById(this, R.id.all_fee_txtv);
        if (pageResult == null) {
            all_fee_txtv.setText(DisplayUtils.formatFee("0"));
        } else {
            all_fee_txtv.setText(DisplayUtils.formatFee(pageResult.totalFee));
        }
    }

    final void loadRecords() {
        // When offline, shows the network error view. Its retry calls this method again, and its
        // completion hides the empty view.
        if (!NetworkUtils.isConnected(getContext())) {
            showNetworkError(new ServiceReponseHandler() {

                @Override
                public void doRetry() {
                    loadRecords();
                }

                @Override
                public void onComplete() {
                    showEmptyView(false);
                }
            });
        } else {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        // Built only on first use, so retries reuse the same loader and footer view.
        if (pagedLoader == null) {
            View footerView = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);

            pagedLoader = new PagedLoader<Other.TradeRecordHistoryPagedResult>(getContext(), record_listview, footerView) {
                @Override
                protected String requestUrl(int pageNo, int pageSize) {
                    return ApiUrls.Trade.recordList(card.id, pageNo, pageSize);
                }

                @Override
                protected void onDataLoaded(Other.TradeRecordHistoryPagedResult result, boolean fromCache) {
                    // The base handling runs first, then the fee and the empty view follow the
                    // same result; a null result shows the empty view and a zero fee.
                    super.onDataLoaded(result, fromCache);
                    showTotalFee(result);
                    showEmptyView(result == null);
                }
            };
        }

        // Each call loads from the first page again rather than continuing from the last one.
        pagedLoader.loadPage(PagedLoader.firstPage());
    }

    private void showEmptyView(boolean show) {
        findViewById(R.id.record_empty_view).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
