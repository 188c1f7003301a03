/*
 * Shows one coupon activity page. onCreate reads businessId and title from the intent, and
 * initViews turns on JavaScript in the web view and starts the detail request, whose result goes
 * to UrlLoadCallback. showActiveInfo then fills in the title, loads the content page and wires the
 * share button.
 */
package com.dalreno.molyo.activity.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Other;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.util.DisplayUtils;
import com.dalreno.molyo.view.ProgressWebView;

/**
 * 优惠券活动详情
 */
public class CouponActiveDetailActivity extends BaseNetWorkActivity {

    @InjectView(R.id.toolbar_titleTxtv)
    TextView titleTxtv;
    @InjectView(R.id.share_click_view)
    View share_click_view;
    @InjectView(R.id.webView)
    ProgressWebView webView;

    /**
     * Both come from the launching intent and may be null if the extras were not set.
     */
    String businessId, title;


    public int getLayoutId() {
        return R.layout.activity_coupon_active_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        ButterKnife.inject(this);

        // readExtras must run before initViews, because loadDetailUrl builds its request from
        // businessId.
        readExtras(this.getIntent());
        initViews();
    }

    /**
     * @param businessId 活动ID
     * @param title  标题
     */
    public static Intent createIntent(Context context, String businessId, String title) {
        Intent intent = new Intent(context, CouponActiveDetailActivity.class);
        // These keys must match the ones read back in readExtras.
        intent.putExtra("BUNDLE_KEY_BUSINESS_ID", businessId);
        intent.putExtra("BUNDLE_KEY_TITLE", title);
        return intent;
    }


    @Override
    public void readExtras(Intent intent) {
        // A missing extra yields null, which is passed on to the URL builder unchanged.
        this.businessId = intent.getStringExtra("BUNDLE_KEY_BUSINESS_ID");
        this.title = intent.getStringExtra("BUNDLE_KEY_TITLE");
    }


    @Override
    public void initViews() {
        super.initViews();

        WebSettings settings = webView.getSettings();
        settings.setDisplayZoomControls(false);
        // JavaScript is enabled for the content page that showActiveInfo later loads into this web
        // view.
        settings.setJavaScriptEnabled(true);

        loadDetailUrl();
    }

    final void loadDetailUrl() {
        // The request URL combines businessId with the current user id from DisplayUtils.
        String url = ApiUrls.Coupon.activeDetail(businessId, DisplayUtils.getUserId());
        Logger.log("url=" + url);
        // UrlLoadCallback holds a reference to this activity when the response arrives.
        loadData(url, new UrlLoadCallback(this));
    }





    final void showActiveInfo(Other.CouponActiveInfo activeInfo) {
        // A non-empty intent title wins; with null or "" the server's activeInfo.title is shown
        // instead.
        if (!TextUtils.isEmpty(title)) {
            titleTxtv.setText(title);
        }
        else {
            titleTxtv.setText(activeInfo.title);
        }

        // contentUrl is relative and is joined directly to baseUrl, so it must not repeat the
        // base part.
        webView.loadUrl(ApiUrls.baseUrl + activeInfo.contentUrl);

        // A new listener carrying the current activeInfo replaces any earlier one.
        share_click_view.setOnClickListener(new ShareClickListener(this,activeInfo));
    }

}
