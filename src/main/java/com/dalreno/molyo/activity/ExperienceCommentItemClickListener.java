/*
 * Row click handler for the experience comment list. It reads the row's view holder from the tag
 * and opens the comment options dialog with CommentReplyDialogListener,
 * CommentDeleteDialogListener and CommentReplyToListener bound to that row.
 */
package com.dalreno.molyo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.view.adapter.ExperienceCommentListAdapter;

class ExperienceCommentItemClickListener implements AdapterView.OnItemClickListener {
    final ExperienceDetailActivity activity;
    ExperienceCommentItemClickListener(ExperienceDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        ExperienceCommentListAdapter.ExperienceCommentViewHolder holder = (ExperienceCommentListAdapter.ExperienceCommentViewHolder)v.getTag();
        // Rows without a holder tag are ignored.
        if (holder != null) {
            // Fresh handlers are built on every click, and each keeps this listener as parent to
            // reach the activity.
            DialogHelper.showCommentOptionsDialog(activity.getContext(), holder.item, new CommentReplyDialogListener(this, holder), new CommentDeleteDialogListener(this, holder, position), new CommentReplyToListener(this, holder));
        }
    }
}
