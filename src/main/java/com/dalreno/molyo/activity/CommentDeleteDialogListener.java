/*
 * Dialog button handler that closes the comment options dialog and then asks the experience detail
 * screen to confirm deleting the tapped comment.
 */
package com.dalreno.molyo.activity;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.ExperienceCommentListAdapter;

class CommentDeleteDialogListener implements AppHelper.DialogViewListener {
    final ExperienceCommentItemClickListener parent;
    final ExperienceCommentListAdapter.ExperienceCommentViewHolder holder;
    /**
     * List position captured when the dialog was built; it is passed on unchanged, so it refers to
     * the row as it was at tap time.
     */
    final int position;
    CommentDeleteDialogListener(ExperienceCommentItemClickListener parent, ExperienceCommentListAdapter.ExperienceCommentViewHolder holder, int position) {
        this.parent = parent;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        dialog.dismiss();
        parent.activity.confirmDeleteComment(holder.item, position);
    }
}
