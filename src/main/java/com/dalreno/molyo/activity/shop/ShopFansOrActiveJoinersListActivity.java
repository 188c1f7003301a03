/*
 * Lists either a shop's fans or an activity's participants, chosen by the type extra. onCreate
 * sets up the list view and its adapter before handleIntent runs. handleIntent sets the title,
 * picks the id extra that matches the type, then starts loading through a paged loader bound to
 * the same list view.
 */
package com.dalreno.molyo.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.activity.common.PagedListLoader;
import com.dalreno.molyo.bean.PagedResult;
import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.view.adapter.ShopFansListAdapter;

public class ShopFansOrActiveJoinersListActivity extends BaseNetWorkActivity{

	
	TextView titleText;
	
	ListView listView;
	ShopFansListAdapter adapter;
	
	/**
	 * type decides which extra targetId is read from.
	 */
	String type,targetId;
	
	PagedListLoader<PagedResult<Shop.FollowerOrJoiner>> loader;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		
		handleIntent(getIntent());
	}

	public int getLayoutId() {
		return R.layout.activity_shop_fans_list;
	}

	@Override
	public void initViews() {
		titleText = (TextView) findViewById(R.id.toolbar_titleTxtv);
		listView = (ListView) findViewById(R.id.listview);
		// The adapter is attached before any data is loaded.
		adapter=new ShopFansListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void handleIntent(Intent data) {
		//需要判断是探店号粉丝还是活动参与者
		String title=data.getStringExtra("title");
		titleText.setText(title);
		type=data.getStringExtra("type");
		// "shop" reads shopId and "active" reads activeId; any other type leaves targetId
		// unchanged.
		switch (type) {
		case "shop":
			targetId=data.getStringExtra("shopId");
			break;
		case "active":
			targetId=data.getStringExtra("activeId");
			break;
		}
		loadData();
	}

	
	public void loadData(){
		// The loader is created once; every call starts again from the first page.
		if (loader == null) {
			loader = new ShopFansOrJoinersLoader(this, getContext(), listView, null);
		}
		loader.loadPage(loader.getFirstPageNumber());
	}
}
