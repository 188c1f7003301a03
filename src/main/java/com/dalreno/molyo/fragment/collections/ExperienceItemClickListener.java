/*
 * Opens the experience detail screen for a tapped row of the collected-experiences list. It takes
 * the experience id from the row's ViewHolder tag and the context from the fragment.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;

class ExperienceItemClickListener implements AdapterView.OnItemClickListener {
    final CollectionExperiencesFragment fragment;

    ExperienceItemClickListener(CollectionExperiencesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is identified through its tag rather than position, so list headers that shift
        // positions do not matter.
        CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder viewHolder = (CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder) view.getTag();
        AppHelper.startExperienceDetailById(fragment.getAppContext(), viewHolder.experience.expId);
    }
}
