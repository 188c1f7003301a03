/*
 * Dialog button handler that closes the comment options dialog. For a logged-in user it opens the
 * new comment screen tied to the tapped comment, and otherwise it opens login.
 */
package com.dalreno.molyo.activity;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.ExperienceCommentListAdapter;

class CommentReplyDialogListener implements AppHelper.DialogViewListener {
    final ExperienceCommentItemClickListener parent;
    final ExperienceCommentListAdapter.ExperienceCommentViewHolder holder;
    CommentReplyDialogListener(ExperienceCommentItemClickListener parent, ExperienceCommentListAdapter.ExperienceCommentViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        if (AppHelper.isLoggedIn(parent.activity.getContext())) {
            // Passes the experience id and the tapped comment's id, so the new comment is tied to
            // both, with the fixed number 11 as the last argument.
            AppHelper.startNewComment(parent.activity.getActivity(), "Type_Comment_In_An_Experience", "评论", parent.activity.experienceId, holder.item.id, 11);
        } else {
            AppHelper.startLoginActivity(parent.activity.getContext());
        }
    }
}
