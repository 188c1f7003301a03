/*
 * Opens the profile screen of the user in a tapped fan row. It takes the holder from the clicked
 * view's tag and passes the item's userId with the adapter's context.
 */
package com.dalreno.molyo.view.adapter;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ShopFansUserClickListener implements View.OnClickListener{
	
	ShopFansUserClickListener(ShopFansListAdapter adapter){
		this.adapter = adapter;
	}
	
	final ShopFansListAdapter adapter;
	
	@Override
	public void onClick(View v) {
		ShopFansListAdapter.ShopFansViewHolder holder = (ShopFansListAdapter.ShopFansViewHolder) v.getTag();
		AppHelper.startOtherUserActivity(adapter.getContext(), holder.item.userId);
	}

}
