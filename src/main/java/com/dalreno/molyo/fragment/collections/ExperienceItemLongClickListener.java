/*
 * On a long press of a collected-experience row, shows the collection long-press dialog. The
 * dialog's confirm listener is bound to that row's holder.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.DialogHelper;

class ExperienceItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final CollectionExperiencesFragment fragment;

    ExperienceItemLongClickListener(CollectionExperiencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder viewHolder = (CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder) view.getTag();
        DialogHelper.showCollectionLongPressDialog(fragment.getAppContext(), new ExperienceRemoveConfirmListener(this, viewHolder));
        // Returning true consumes the long press, so the list does not also deliver a normal item
        // click.
        return true;
    }
}
