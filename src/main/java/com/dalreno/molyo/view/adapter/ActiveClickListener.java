/*
 * Opens the detail screen for a tapped activity row. It reads the row's holder from the clicked
 * view's tag and passes the holder item's id with the adapter's context.
 */
package com.dalreno.molyo.view.adapter;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ActiveClickListener implements View.OnClickListener{

	ActiveClickListener(ActiveListAdapter adapter){
		this.adapter = adapter;
	}
	
	final ActiveListAdapter adapter;
	
	@Override
	public void onClick(View v) {
		ActiveListAdapter.ActiveViewHolder holder = (ActiveListAdapter.ActiveViewHolder) v.getTag();
		AppHelper.startActiveDetail(adapter.getContext(), holder.item.id);
	}

}
