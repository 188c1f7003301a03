/*
 * Opens the other-user screen for the userId of the experience tied to a tapped control. The
 * context comes from the holder's adapter.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ExperienceUserClickListener implements View.OnClickListener {
    final CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder;

    ExperienceUserClickListener(CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The view passed in must carry the row's ViewHolder as its tag; the holder given at
        // construction only supplies the context.
        CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder viewHolder = (CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder) v.getTag();
        AppHelper.startOtherUserActivity(holder.adapter.getContext(), viewHolder.experience.userId);
    }
}
