package com.dalreno.molyo.view.adapter;

import android.view.View;

import com.dalreno.molyo.bean.Shop;
import com.dalreno.molyo.util.AppHelper;

class ShopFansAttendCallback implements AppHelper.Callback<Boolean>{
	
	ShopFansAttendCallback(ShopFansListAdapter adapter,View v,ShopFansListAdapter.ShopFansViewHolder holder){
		this.adapter=adapter;
		this.view=v;
		this.holder=holder;
		this.item=holder.item;
	}

	/** The row's item when the request was sent; the holder may show another item by the reply. */
	final Shop.FollowerOrJoiner item;
	
	final ShopFansListAdapter adapter;
	
	final View view;
	final ShopFansListAdapter.ShopFansViewHolder holder;

	@Override
	public void onSuccess(Boolean data) {
		view.setEnabled(true);
		item.setIsAttention(data);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		
		view.setEnabled(true);
	}

}
