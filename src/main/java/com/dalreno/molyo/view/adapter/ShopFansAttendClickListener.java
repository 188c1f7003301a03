/*
 * Handles the follow control of a fan row. A logged-in user's tap asks the adapter to send a
 * request flipping the row item's follow state; anyone else is sent to login. The holder is read
 * from the clicked view's tag.
 */
package com.dalreno.molyo.view.adapter;

import android.content.Context;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ShopFansAttendClickListener implements View.OnClickListener{

	ShopFansAttendClickListener(ShopFansListAdapter adapter){
		this.adapter = adapter;
	}
	
	final ShopFansListAdapter adapter;
	
	@Override
	public void onClick(View v) {
		final ShopFansListAdapter.ShopFansViewHolder holder = (ShopFansListAdapter.ShopFansViewHolder) v.getTag();
		
		final Context context = adapter.getContext();
		if (AppHelper.isLoggedIn(context)) {
			adapter.requestAttention(v,holder,!holder.item.isAttention(),holder.item.userId);
		}else{
			AppHelper.startLoginActivity(context);
		}
	}

}
