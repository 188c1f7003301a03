/*
 * Opens the profile of the user whose avatar was tapped in a comment row. The adapter tags each
 * avatar with its row's view holder, so onClick reads the comment from that tag and passes its
 * objId with the adapter's context.
 */
package com.dalreno.molyo.fragment.msg;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class CommentAvatarClickListener implements View.OnClickListener {


    final MsgCommentFragment.CommentAdapter adapter;

    CommentAvatarClickListener(MsgCommentFragment.CommentAdapter commentAdapter) {
        this.adapter = commentAdapter;
    }

    @Override
    public void onClick(View v) {
        MsgCommentFragment.CommentAdapter.CommentViewHolder holder
                = (MsgCommentFragment.CommentAdapter.CommentViewHolder) v.getTag();
        AppHelper.startOtherUserActivity(adapter.getContext(), holder.comment.objId);
    }
}
