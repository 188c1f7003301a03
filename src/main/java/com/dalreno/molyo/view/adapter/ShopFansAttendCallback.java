package com.dalreno.molyo.view.adapter;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ShopFansAttendCallback implements AppHelper.Callback<Boolean>{
	
	ShopFansAttendCallback(ShopFansListAdapter adapter,View v,ShopFansListAdapter.ShopFansViewHolder holder){
		this.adapter=adapter;
		this.view=v;
		this.holder=holder;
	}
	
	final ShopFansListAdapter adapter;
	
	final View view;
	final ShopFansListAdapter.ShopFansViewHolder holder;

	@Override
	public void onSuccess(Boolean data) {
		view.setEnabled(true);
		holder.item.setIsAttention(data);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onFinish() {
		
		view.setEnabled(true);
	}

}
