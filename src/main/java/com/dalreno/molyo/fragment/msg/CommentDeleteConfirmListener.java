/*
 * Runs when the user confirms the long-press dialog. It closes the dialog, then asks the fragment
 * behind the long-click listener to delete the comment held by the row's view holder.
 */
package com.dalreno.molyo.fragment.msg;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class CommentDeleteConfirmListener implements AppHelper.DialogViewListener {

    final CommentItemLongClickListener outer;
    final MsgCommentFragment.CommentAdapter.CommentViewHolder holder;
    final int position;

    CommentDeleteConfirmListener(CommentItemLongClickListener commentItemLongClickListener,
            MsgCommentFragment.CommentAdapter.CommentViewHolder holder, int position) {
        outer = commentItemLongClickListener;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(Dialog dlg, View v) {
        dlg.dismiss();
        // The list position minus one is passed as the adapter index that CommentDeleteCallback
        // removes once the server reports success.
        outer.fragment.deleteComment(holder.comment, position - 1);
    }
}
