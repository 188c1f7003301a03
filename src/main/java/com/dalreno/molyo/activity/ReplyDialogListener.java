/*
 * Reply action of the comment options dialog. After closing the dialog it checks login. A
 * logged-in user is sent to the new-comment screen for this active with the tapped comment's id,
 * and a user who is not logged in is sent to login instead.
 */
package com.dalreno.molyo.activity;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.ExperienceCommentListAdapter;

class ReplyDialogListener implements AppHelper.DialogViewListener {

    final CommentItemClickListener parent;
    final ExperienceCommentListAdapter.ExperienceCommentViewHolder holder;

    ReplyDialogListener(CommentItemClickListener parent, ExperienceCommentListAdapter.ExperienceCommentViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
        // 执行点击回复的方法
        if (AppHelper.isLoggedIn(parent.activity.getContext())) {
            // This is started from getActivity() rather than the plain context, with a fixed
            // comment-type string and request code 10001.
            AppHelper.startNewComment(parent.activity.getActivity(),
                    "Type_Comment_In_An_Active",
                    parent.activity.getString(R.string.title_comment),
                    parent.activity.activeId, holder.item.id,
                    10001);
        } else {
            AppHelper.startLoginActivity(parent.activity.getContext());
        }
    }
}
