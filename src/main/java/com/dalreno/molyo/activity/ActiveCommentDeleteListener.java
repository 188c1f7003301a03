/*
 * Dialog button handler that asks the detail activity to delete one comment. It passes the
 * comment's id and the list position that were captured when the listener was built.
 */
package com.dalreno.molyo.activity;

import android.content.DialogInterface;

import com.dalreno.molyo.bean.Experience;

class ActiveCommentDeleteListener implements DialogInterface.OnClickListener {
    final ActiveDetailActivity activity;
    final Experience.ExperienceComment comment;
    final int position;

    ActiveCommentDeleteListener(ActiveDetailActivity activity, Experience.ExperienceComment comment,
                                int position) {
        this.activity = activity;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The position is fixed at construction, so it must still match the comment's row when the
        // click arrives.
        activity.deleteComment(comment.id, position);
    }
}
