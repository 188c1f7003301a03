/*
 * Opens the options dialog for a tapped comment row. The row's tag must be the adapter's
 * ExperienceCommentViewHolder. Its item goes to the dialog, and three listeners are built for
 * reply, delete and report. Each reaches the activity through this listener's activity field, and
 * the delete listener also gets the tapped position.
 */
package com.dalreno.molyo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.view.adapter.ExperienceCommentListAdapter;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final ActiveDetailActivity activity;

    CommentItemClickListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //弹出评论操作栏
        ExperienceCommentListAdapter.ExperienceCommentViewHolder holder = (ExperienceCommentListAdapter.ExperienceCommentViewHolder) view.getTag();
        // Rows without a holder tag are ignored, so no dialog opens.
        if (holder != null) {
            DialogHelper.showCommentOptionsDialog(activity.getContext(), holder.item,
                    new ReplyDialogListener(this, holder),
                    new DeleteDialogListener(this, holder, position),
                    new ReplyTargetDialogListener(this, holder)
            );
        }
    }
}
