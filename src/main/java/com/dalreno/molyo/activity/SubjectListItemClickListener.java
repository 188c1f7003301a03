/*
 * Opens the detail page of the subject in the tapped row of the recommended subject list.
 */
package com.dalreno.molyo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.CollectionsSubjectListAdapter;

class SubjectListItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectListActivity activity;

    SubjectListItemClickListener(SubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Row tags must be CollectionsSubjectListAdapter view holders. The subject's subId, not
        // the row position or id, chooses which subject opens.
        final CollectionsSubjectListAdapter.ViewHolder holder =
                (CollectionsSubjectListAdapter.ViewHolder)view.getTag();
        AppHelper.startSubjectDetail(activity.getContext(), holder.subject.subId);
    }
}
