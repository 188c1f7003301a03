/*
 * Shows a web page whose title and address come from intent extras, under a customer support
 * button and work time text. Links inside the page open in the same WebView.
 */
package com.dalreno.molyo.activity.membercard;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.DisplayUtils;

/**
 * 常见支付问题的webview
 */
public class PayProblemsWebviewActivity extends BaseActivity {

    @InjectView(R.id.toolbar_titleTxtv)TextView titleTxtv;
    @InjectView(R.id.webview)WebView webview;
    @InjectView(R.id.customer_support_btn)Button customer_support_btn;
    @InjectView(R.id.worktimeTxtv)TextView worktimeTxtv;

    /**
     * Both are read once in readIntent; getStringExtra gives null when an extra is absent.
     */
    String title;
    String url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_desc_webview);
        ButterKnife.inject(this);

        // readIntent must run before initViews, which shows title and loads url.
        readIntent(this.getIntent());
        initViews();
    }

    @Override
    public void readIntent(Intent intent) {
        super.readIntent(intent);

        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    public void initViews() {
        super.initViews();

        titleTxtv.setText(title);

        DisplayUtils.setupCustomerSupport(getContext(), customer_support_btn, worktimeTxtv);

        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;//true表示此事件在此处被处理，不需要再广播
            }
        });
        webview.loadUrl(url);
    }

}
