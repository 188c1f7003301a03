/*
 * Confirm action of the long-press dialog for a collected-subject row. It dismisses the dialog and
 * asks the fragment to unfollow that row's subject.
 */
package com.dalreno.molyo.fragment.collections;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.CollectionsSubjectListAdapter;

class SubjectRemoveConfirmListener implements AppHelper.DialogViewListener {
    final SubjectItemLongClickListener parent;
    /**
     * holder is the list adapter's row holder; its subject field names what will be unfollowed.
     */
    final CollectionsSubjectListAdapter.ViewHolder holder;

    SubjectRemoveConfirmListener(SubjectItemLongClickListener parent, CollectionsSubjectListAdapter.ViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        // holder.subject is read when confirm is pressed, not when the dialog was opened.
        parent.fragment.unfollowSubject(holder.subject);
    }
}
