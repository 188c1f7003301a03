/*
 * Toggles the like state of a collected experience from its row. Logged-in users send a like
 * request and everyone else is sent to the login screen.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class ExperiencePraiseClickListener implements View.OnClickListener {
    final CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder;

    ExperiencePraiseClickListener(CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder viewHolder = (CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder) view.getTag();
        if (AppHelper.isLoggedIn(holder.adapter.getContext())) {
            // The tapped control is disabled before the request is sent; ExperienceLikeListener
            // receives this same view along with the holder.
            view.setEnabled(false);
            // The request asks for the opposite of the current state: isPraise true sends false,
            // and false sends true.
            AppHelper.likeExperience(holder.adapter.getContext(), viewHolder.experience.expId, AppHelper.getAccessToken(), !viewHolder.experience.isPraise, new ExperienceLikeListener(this, viewHolder, view));
        } else {
            AppHelper.startLoginActivity(holder.adapter.getContext());
        }
    }
}
