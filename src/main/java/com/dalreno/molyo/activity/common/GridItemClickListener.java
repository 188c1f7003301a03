/*
 * Click listener for thumbnails in MultiImgChooserActivity's grid that toggles the selection of
 * the tapped image through the grid adapter.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

class GridItemClickListener implements View.OnClickListener{

	final MultiImgChooserActivity.GridCursorAdapter adapter;
	GridItemClickListener(MultiImgChooserActivity.GridCursorAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		// The cast relies on GridCursorAdapter.bindView setting each image view's tag to that
		// cell's holder.
		MultiImgChooserActivity.GridCursorAdapter.GridViewHolder holder = (MultiImgChooserActivity.GridCursorAdapter.GridViewHolder) v.getTag();
		adapter.toggleSelection(holder);
	}
}
