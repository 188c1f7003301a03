/*
 * Opens the subject detail for a tapped subject row through AppHelper, using the subject's subId
 * and title and the fragment's activity as the context.
 */
package com.dalreno.molyo.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.Collection;
import com.dalreno.molyo.util.AppHelper;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final HomeSubjectsFragment fragment;

    SubjectItemClickListener(HomeSubjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Items that are not CollectionSubject, null included, do nothing.
        if (item instanceof Collection.CollectionSubject) {
            Collection.CollectionSubject subject = (Collection.CollectionSubject) item;
            AppHelper.startSubjectDetailWithTitle(fragment.getActivity(), subject.subId, subject.title);
        }
    }
}
