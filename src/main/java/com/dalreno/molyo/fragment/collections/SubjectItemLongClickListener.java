/*
 * On a long press of a collected-subject row, shows the collection long-press dialog. Its confirm
 * action goes to a SubjectRemoveConfirmListener built from this listener and the pressed row's
 * holder.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.view.adapter.CollectionsSubjectListAdapter;

class SubjectItemLongClickListener implements AdapterView.OnItemLongClickListener {

    CollectionSubjectsFragment fragment;

    SubjectItemLongClickListener(CollectionSubjectsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long id) {
        CollectionsSubjectListAdapter.ViewHolder viewHolder = (CollectionsSubjectListAdapter.ViewHolder)arg1.getTag();
        DialogHelper.showCollectionLongPressDialog(fragment.getAppContext(), new SubjectRemoveConfirmListener(this, viewHolder));
        // Returning true consumes the long press, so the plain item click handler is not triggered
        // afterwards.
        return true;
    }

}
