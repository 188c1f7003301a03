/*
 * Shows a shop's category, open times, phone and tips as four text lines, all taken from string
 * extras. The keys match those that ShopDetailActivity.openShopDetails puts, and that method
 * substitutes placeholder text for a missing phone or tips. initViews must run before handleIntent
 * fills the views.
 */
package com.dalreno.molyo.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;

public class ShopOtherDetailsActivity extends BaseActivity {
	
	//控件
	TextView categoryText;
	TextView phoneText;
	TextView openTimesText;
	TextView tipsText;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_other_details);
		initViews();
		handleIntent(getIntent());
	}
	
	@Override
	public void initViews() {
		categoryText=(TextView) findViewById(R.id.shop_category_txtv);
		phoneText=(TextView) findViewById(R.id.shop_phone_txtv);
		openTimesText=(TextView) findViewById(R.id.shop_opentimes_txtv);
		tipsText=(TextView) findViewById(R.id.shop_tips_txtv);
	}
	
	@Override
	public void handleIntent(Intent data) {
		String phone=data.getStringExtra("phone");
		String tipsDesc=data.getStringExtra("tipsDesc");
		String openTimes=data.getStringExtra("openTimes");
		String categoryStr=data.getStringExtra("category");
		// A missing extra yields null, which TextView.setText shows as empty text.
		phoneText.setText(phone);
		tipsText.setText(tipsDesc);
		openTimesText.setText(openTimes);
		categoryText.setText(categoryStr);
	}
	

}
