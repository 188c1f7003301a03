/*
 * Opens the detail screen for the tapped cell in the user's active grid, using the id of the item
 * held by that cell's view holder.
 */
package com.dalreno.molyo.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.OtherUserActiveListAdapter;

class ActiveItemClickListener implements AdapterView.OnItemClickListener {
    final UserActiveListAcitivity activity;
    ActiveItemClickListener(UserActiveListAcitivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every cell view must carry an OtherUserActiveViewHolder as its tag; any other tag makes
        // this cast fail.
        OtherUserActiveListAdapter.OtherUserActiveViewHolder hodler = (OtherUserActiveListAdapter.OtherUserActiveViewHolder) view.getTag();
        AppHelper.startActiveDetail(activity.getContext(), hodler.item.id);
    }
}
