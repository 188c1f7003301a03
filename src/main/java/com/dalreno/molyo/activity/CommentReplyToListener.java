/*
 * Dialog button handler that, for a logged-in user, records the tapped comment on the experience
 * screen and then opens the report flow with the value 13; others go to login.
 */
package com.dalreno.molyo.activity;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.ExperienceCommentListAdapter;

class CommentReplyToListener implements AppHelper.DialogViewListener {
    final ExperienceCommentItemClickListener parent;
    final ExperienceCommentListAdapter.ExperienceCommentViewHolder holder;
    CommentReplyToListener(ExperienceCommentItemClickListener parent, ExperienceCommentListAdapter.ExperienceCommentViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        if (AppHelper.isLoggedIn(parent.activity.getContext())) {
            // Set before startReport, so the activity already holds the chosen comment while the
            // launched screen runs and when control comes back.
            parent.activity.replyComment = holder.item;
            AppHelper.startReport(parent.activity.getActivity(), parent.activity.getContext(), 13);
        } else {
            AppHelper.startLoginActivity(parent.activity.getContext());
        }
    }
}
