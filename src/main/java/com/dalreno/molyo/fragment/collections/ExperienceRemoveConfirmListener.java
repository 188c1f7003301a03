/*
 * Confirm action of the long-press dialog for a collected-experience row. It dismisses the dialog
 * and passes the row's experience to the fragment's fetchExperience.
 */
package com.dalreno.molyo.fragment.collections;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ExperienceRemoveConfirmListener implements AppHelper.DialogViewListener {
    /**
     * parent gives access to the fragment; holder is the row holder tagged on the long-pressed
     * view.
     */
    final ExperienceItemLongClickListener parent;
    final CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder;

    ExperienceRemoveConfirmListener(ExperienceItemLongClickListener parent, CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        // holder.experience is read when confirm is pressed, not when the dialog was opened.
        parent.fragment.fetchExperience(holder.experience);
    }
}
