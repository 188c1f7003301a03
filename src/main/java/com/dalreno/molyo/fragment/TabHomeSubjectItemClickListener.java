/*
 * List click handler that reads the subject view holder from the clicked row's tag and opens that
 * subject's detail screen by its subId.
 */
package com.dalreno.molyo.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.CollectionsSubjectListAdapter;

class TabHomeSubjectItemClickListener implements AdapterView.OnItemClickListener {
  final TabHomeFragment fragment;

  TabHomeSubjectItemClickListener(TabHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
    CollectionsSubjectListAdapter.ViewHolder holder =
        (CollectionsSubjectListAdapter.ViewHolder) view.getTag();

    // A row without a holder tag is skipped, so the click does nothing.
    if (holder != null) {
      AppHelper.startSubjectDetail(fragment.getAppContext(), holder.subject.subId);
    }
  }
}
