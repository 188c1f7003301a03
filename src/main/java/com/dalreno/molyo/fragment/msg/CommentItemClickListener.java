/*
 * Handles a tap on a comment row. It marks the comment read, redraws the list, and opens the
 * experience or activity detail the comment belongs to, using the comment's businessId.
 */
package com.dalreno.molyo.fragment.msg;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final MsgCommentFragment fragment;

    CommentItemClickListener(MsgCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MsgCommentFragment.CommentAdapter.CommentViewHolder holder
                = (MsgCommentFragment.CommentAdapter.CommentViewHolder) view.getTag();
        // The read flag is changed only locally; notifyDataSetChanged makes bindViewHolder redraw
        // the row with the read background.
        holder.comment.isRead = true;
        fragment.adapter.notifyDataSetChanged();
        // A comment whose parent event type is null, or neither of the two cases below, is only
        // marked read.
        if (holder.comment.parentEventType != null){
            switch (holder.comment.parentEventType) {
                case experience:
                    AppHelper.startExperienceDetailById(fragment.getAppContext(), holder.comment.businessId);
                    break;
                case active:
                    AppHelper.startActiveDetail(fragment.getAppContext(), holder.comment.businessId);
                    break;
            }
        }
    }
}
