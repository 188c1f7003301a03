/*
 * Handles taps on the comment control of a collected-experience row. A logged-in user goes to the
 * experience detail when the experience already has responses, and otherwise to a new-comment
 * screen opened from the fragment. A user who is not logged in always goes to the detail screen.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;

class ExperienceCommentClickListener implements View.OnClickListener {
    final CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder;

    ExperienceCommentClickListener(CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The experience comes from the tapped view's tag, while the context and fragment come
        // from the holder given at construction.
        CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder viewHolder = (CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder) view.getTag();
        if (AppHelper.isLoggedIn(holder.adapter.getContext())) {
            // Example: resCount 3 opens the detail with the flag true; resCount 0 opens the
            // comment screen with the experience id, null and -1.
            if (viewHolder.experience.resCount > 0) {
                AppHelper.startExperienceDetailScroll(holder.adapter.getContext(), viewHolder.experience.expId, true);
            } else {
                AppHelper.startNewCommentFromFragment(holder.adapter.fragment,
                        holder.adapter.getContext(),
                        "Type_Comment_In_An_Experience",
                        holder.adapter.getContext().getString(R.string.title_comment),
                        viewHolder.experience.expId,
                        null, -1);
            }
        } else {
            // Not logged in: the detail is opened with the flag false rather than the comment
            // screen.
            AppHelper.startExperienceDetailScroll(holder.adapter.getContext(), viewHolder.experience.expId, false);
        }
    }
}
