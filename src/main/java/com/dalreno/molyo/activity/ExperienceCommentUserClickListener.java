/*
 * Click handler on a comment's user area that opens that commenter's profile screen through
 * AppHelper.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.ExperienceCommentListAdapter;

class ExperienceCommentUserClickListener implements View.OnClickListener {
    final ExperienceDetailActivity activity;
    ExperienceCommentUserClickListener(ExperienceDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Reads the comment from the holder kept in the view's tag, so the view must be tagged
        // when the row is bound.
        ExperienceCommentListAdapter.ExperienceCommentViewHolder holder = (ExperienceCommentListAdapter.ExperienceCommentViewHolder)v.getTag();
        AppHelper.startOtherUserActivity(activity.getContext(), holder.item.userId);
    }
}
