/*
 * Opens the detail screen of the collected subject whose row was tapped, using the subject
 * collection fragment's context.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.CollectionsSubjectListAdapter;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {

    CollectionSubjectsFragment fragment;

    SubjectItemClickListener(CollectionSubjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // The subject id comes from the row view's tag, so every row must carry a
        // CollectionsSubjectListAdapter.ViewHolder with its subject set.
        CollectionsSubjectListAdapter.ViewHolder viewHolder = (CollectionsSubjectListAdapter.ViewHolder)arg1.getTag();
        AppHelper.startSubjectDetail(fragment.getAppContext(), viewHolder.subject.subId);
    }
}
