/*
 * Shows a web page from the url extra under a title taken from the shopname extra. initViews must
 * run before handleIntent, which sets the title, attaches a WebViewClient and loads the page.
 */
package com.dalreno.molyo.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;

public class ShopLongIntroduceActivity extends BaseActivity{
	
	WebView webView;
	TextView titleText;
	View topFlagView;//顶部标识
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_long_introduce);
		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void initViews() {
		webView=(WebView) findViewById(R.id.webView);
		titleText=(TextView) findViewById(R.id.toolbar_titleTxtv);
		topFlagView=findViewById(R.id.top_flag_view);
	}
	
	@Override
	public void onDestroy() {
		// Child views are removed and the WebView is destroyed before super.onDestroy, which
		// releases it while the activity is torn down.
		if(webView!=null){
			webView.removeAllViews();
			webView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void handleIntent(Intent data) {
		String url=data.getStringExtra("url");
		String shopName=data.getStringExtra("shopname");
		titleText.setText(shopName);
		webView.setWebViewClient(new ShopLongIntroduceWebClient(this));
		webView.loadUrl(url);
	}
	

}
