/*
 * Report action of the comment options dialog. For a logged-in user it stores the tapped comment
 * as the activity's selectedComment, then starts the report screen with request code 10002; anyone
 * else goes to login.
 */
package com.dalreno.molyo.activity;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.ExperienceCommentListAdapter;

class ReplyTargetDialogListener implements AppHelper.DialogViewListener {

    final CommentItemClickListener parent;
    final ExperienceCommentListAdapter.ExperienceCommentViewHolder holder;

    ReplyTargetDialogListener(CommentItemClickListener parent, ExperienceCommentListAdapter.ExperienceCommentViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(Dialog dialog, View v) {
        dialog.dismiss();
        if (AppHelper.isLoggedIn(parent.activity.getContext())) {
            // selectedComment is set before the screen starts, so the chosen comment stays on the
            // activity after this dialog and holder are gone.
            parent.activity.selectedComment = holder.item;
            AppHelper.startReport(parent.activity.getActivity(), parent.activity.getContext(), 10002);
        } else {
            AppHelper.startLoginActivity(parent.activity.getContext());
        }
    }
}
