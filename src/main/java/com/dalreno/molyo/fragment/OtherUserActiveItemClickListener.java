/*
 * Grid item click handler that reads the clicked cell's view holder from the view's tag and opens
 * the detail screen for that joined active by its id.
 */
package com.dalreno.molyo.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.OtherUserActiveListAdapter;

class OtherUserActiveItemClickListener implements AdapterView.OnItemClickListener {
  final OtherUserAcitiveGridFragment fragment;

  OtherUserActiveItemClickListener(OtherUserAcitiveGridFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    OtherUserActiveListAdapter.OtherUserActiveViewHolder tag = (OtherUserActiveListAdapter
        .OtherUserActiveViewHolder) view.getTag();
    // A cell without a view holder tag is skipped, so the click does nothing.
    if (tag != null) {
      Active.JoinedActive joinedActive = tag.item;

      AppHelper.startActiveDetail(fragment.getActivity(), joinedActive.id);
    }
  }
}
