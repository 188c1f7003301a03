/*
 * Opens the shop detail page for a tapped row of the subject content list.
 */
package com.dalreno.molyo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectDetailActivity activity;

    SubjectItemClickListener(SubjectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Each row's tag must be the content adapter's ViewHolder. The shop opened is its
        // content's businessId, and the activity's context is used.
        final SubjectDetailActivity.SubjectContentListAdapter.ViewHolder holder =
                (SubjectDetailActivity.SubjectContentListAdapter.ViewHolder) view.getTag();
        AppHelper.startShopDetailById(activity.getContext(), holder.content.businessId);
    }
}
