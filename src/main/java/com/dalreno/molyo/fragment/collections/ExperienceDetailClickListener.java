/*
 * Opens the experience detail screen for the experience behind a tapped control. The experience is
 * read from the view's ViewHolder tag and the context from the holder's adapter.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ExperienceDetailClickListener implements View.OnClickListener {
    final CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder;

    ExperienceDetailClickListener(CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The tapped view must carry a ViewHolder with its experience set, or the cast or the id
        // lookup fails.
        CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder viewHolder = (CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder) view.getTag();
        AppHelper.startExperienceDetailById(holder.adapter.getContext(), viewHolder.experience.expId);
    }
}
