/*
 * Shows basic shop facts: name, address, spending per person, phone and category. handleIntent
 * takes the shopId extra and loads the short shop info for it. bindHalfShop then copies the five
 * fields into their text views, and a null shop leaves the views untouched.
 */
package com.dalreno.molyo.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.api.ApiUrls;

public class ShopHalfDetailActivity extends BaseNetWorkActivity{
	//控件
	private TextView titleText;//标题
	private TextView addressText;
	private TextView consumptionText;
	private TextView phoneText;
	private TextView categoryText;
	//变量
	String shopId;
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		handleIntent(getIntent());
	}

	public int getLayoutId() {
		return R.layout.activity_shop_half_detail;
	}

	@Override
	public void initViews() {
		super.initViews();
		titleText=(TextView) findViewById(R.id.toolbar_titleTxtv);
		addressText=(TextView) findViewById(R.id.shop_addr_txtv);
		consumptionText=(TextView) findViewById(R.id.shop_consumption_txtv);
		phoneText=(TextView)findViewById(R.id.shop_phone_txtv);
		categoryText=(TextView)findViewById(R.id.shop_category_txtv);
	}

	@Override
	public void handleIntent(Intent data) {
		shopId=data.getStringExtra("shopId");
		//加载Shop简单信息
		loadData(ApiUrls.ShopUrls.getThirdInfo(shopId), new ShopHalfDetailLoader(this));
	}
	

	protected void bindHalfShop(Shop.HalfShop shop) {
		if(shop!=null){
			titleText.setText(shop.name);
			addressText.setText(shop.address);
			// perCapita is shown as given, with no label in front, unlike the spending line on the
			// full detail screen.
			consumptionText.setText(shop.perCapita);
			phoneText.setText(shop.phone);
			categoryText.setText(shop.category);
		}
	}


}
