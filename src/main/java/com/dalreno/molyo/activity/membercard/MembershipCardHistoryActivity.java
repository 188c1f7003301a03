/*
 * Shows one membership card passed in the intent as a header above a paged list of its trade
 * records. The card fills the header, and a loader fills the list and reports each page's total
 * fee and whether the list is empty. onCreate must bind views and read the card before initViews,
 * which builds the header, wires clicks and starts loading. Tapping a record opens its detail
 * screen, and the header button opens the card description page. When there is no network, an
 * error is shown whose click retries the whole load.
 */
package com.dalreno.molyo.activity.membercard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.utils.DisplayUtils;
import com.dalreno.molyo.utils.ImageLoader;
import com.dalreno.molyo.utils.NetworkUtils;
import com.dalreno.molyo.view.adapter.TradeRecords2Adapter;
import com.dalreno.molyo.view.custom.CustomizedProgressBar;
import com.dalreno.molyo.view.custom.FitYCropXImageView;

public class MembershipCardHistoryActivity extends BaseNetWorkActivity {

    @InjectView(R.id.toolbar_titleTxtv)TextView titleTxtv;
    @InjectView(R.id.record_listview)ListView record_listview;

    /**
     * Set in readIntent from the Serializable extra "card" and read by every later step, starting
     * with card.name in initViews.
     */
    Other.MembershipCard card;
    TradeRecords2Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        // Must come before initViews, which reads card at once; a missing "card" extra leaves card
        // null.
        readIntent(getIntent());
        initViews();
    }

    public int getLayoutId() {
        return R.layout.activity_member_card_detail;
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);
        card = (Other.MembershipCard)intent.getSerializableExtra("card");
    }

    @Override
    public void initViews() {
        super.initViews();
        titleTxtv.setText(card.name);

        // The header is inflated without a parent; the list becomes its parent through
        // addHeaderView.
        View header = getLayoutInflater().inflate(R.layout.activity_member_card_detail_header, null);
        bindHeader(header);
        // The header is added before setAdapter, which older Android versions require for ListView
        // headers.
        record_listview.addHeaderView(header);
        adapter = new TradeRecords2Adapter(getContext());
        record_listview.setAdapter(adapter);
        record_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the list has header and footer views, so look the item up through the list itself
                Object item = parent.getItemAtPosition(position);
                // The header was added without data, so tapping it gives a null item and is
                // ignored here, as are footer taps; only real records open a detail screen.
                if(!(item instanceof Other.TradeRecord2)){
                    return;
                }
                Other.TradeRecord2 record = (Other.TradeRecord2)item;
                DisplayUtils.startTradeRecordDetail(getContext(), record.id);
            }
        });
        // This button is inside the header, not the activity layout, so it is looked up through
        // the header view.
        ButterKnife.findById(header, R.id.goto_card_desc_webview_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DisplayUtils.startCardDescWebview(getContext(), card);
            }
        });

        // Loading starts last, once the header, adapter and click listener are in place on the
        // list.
        loadRecords();
    }

    /**
     * Fills the header views from card: background, star progress and text colours by category,
     * the logo image, and the text fields.
     */
    private void bindHeader(View header){
        TextView descTxtv = ButterKnife.findById(header, R.id.detail_desc_txtv);
        TextView cardDescTxtv = ButterKnife.findById(header, R.id.card_desc_txtv);
        TextView categoryTxtv = ButterKnife.findById(header, R.id.card_category_txtv);
        TextView nameTxtv = ButterKnife.findById(header, R.id.card_name_txtv);
        FitYCropXImageView bgImgv = ButterKnife.findById(header, R.id.card_bg_imgv);
        ImageView logoImgv = ButterKnife.findById(header, R.id.card_logo_imgv);
        CustomizedProgressBar progressBar = ButterKnife.findById(header, R.id.star_progress_view);

        DisplayUtils.setCardBackground(getContext(), bgImgv, card.category);
        DisplayUtils.setStarProgress(getContext(), card, progressBar);
        DisplayUtils.setCategoryTextColors(getContext(), card.category, categoryTxtv, nameTxtv);

        ImageLoader.getInstance().displayImage(card.logo, logoImgv, ImageLoader.logoOptions);

        // A card whose category is last hides its description with INVISIBLE, so the header keeps
        // the same height; a null category shows it.
        if(card.category!=null && card.category.isLast){
            cardDescTxtv.setVisibility(View.INVISIBLE);
        }else{
            cardDescTxtv.setVisibility(View.VISIBLE);
        }



        descTxtv.setText(card.detailDesc);
        cardDescTxtv.setText(card.desc);
        nameTxtv.setText(card.name);
        // A null category shows an empty name rather than failing.
        categoryTxtv.setText(card.category != null ? card.category.name : "");

        progressBar.setPercent(card.getStarProgressFloat());
        progressBar.setTextProgress(card.getStarProgressStr());
    }


    /**
     * all_fee_txtv is looked up in the activity layout on each result; a null result shows "¥0",
     * and otherwise a totalFee of 12.5 shows as "¥12.5".
     */
    private void showTotalFee(Other.TradeRecordHistoryPagedResult result){
        TextView all_fee_txtv = ButterKnife.findById(this, R.id.all_fee_txtv);
        if(result==null){
            all_fee_txtv.setText("¥0");
        }else{
            all_fee_txtv.setText("¥"+ result.totalFee);
        }
    }

    /**
     * Null until the first load with network; then kept and reused for every retry.
     */
    PagedListLoader<Other.TradeRecordHistoryPagedResult> loader;
    final void loadRecords(){
        // With no network, the retry listener calls loadRecords again, so the check repeats on
        // each tap until a load starts.
        if(NetworkUtils.isNetworkAvailable(getContext())){
            initLoader();
        }else {
            showNetworkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadRecords();
                }
            });
        }
    }

    private void initLoader(){
        // The loader and its footer are created only once, so a second call does not build a
        // second loader on the same list.
        if(loader==null){
            View footer = getLayoutInflater().inflate(R.layout.layout_listview_footer, null);
            loader = new PagedListLoader<Other.TradeRecordHistoryPagedResult>(getContext(), record_listview, footer) {
                @Override
                public void onResult(Other.TradeRecordHistoryPagedResult result) {
                    showTotalFee(result);
                }

                @Override
                public void onEmptyChanged(boolean empty) {
                    setEmptyVisible(empty);
                }
            };
        }

        // Each call restarts from the first page number the loader reports.
        loader.loadPage(loader.getFirstPageNumber());
    }


    private void setEmptyVisible(boolean visible){
        // GONE, not INVISIBLE, so a hidden empty view takes no space.
        findViewById(R.id.record_empty_view).setVisibility(visible?View.VISIBLE:View.GONE);
    }

}
