/*
 * Delete action of the comment options dialog. It closes the dialog, then asks the activity to
 * confirm deletion of the tapped comment. It passes along the row position captured when the row
 * was tapped, not one looked up at click time.
 */
package com.dalreno.molyo.activity;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.ExperienceCommentListAdapter;

class DeleteDialogListener implements AppHelper.DialogViewListener {

    final CommentItemClickListener parent;
    final ExperienceCommentListAdapter.ExperienceCommentViewHolder holder;
    final int position;

    DeleteDialogListener(CommentItemClickListener parent, ExperienceCommentListAdapter.ExperienceCommentViewHolder holder, int position) {
        this.parent = parent;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        // 删除评论
        dialog.dismiss();
        // The activity is reached through the parent CommentItemClickListener.
        parent.activity.confirmDeleteComment(holder.item, position);
    }
}
