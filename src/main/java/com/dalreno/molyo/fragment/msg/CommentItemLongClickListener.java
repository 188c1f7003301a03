/*
 * Shows the message long-press dialog for a comment row. Its confirm action is a
 * CommentDeleteConfirmListener that carries this listener, the row's holder and the tapped
 * position.
 */
package com.dalreno.molyo.fragment.msg;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.DialogHelper;

class CommentItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MsgCommentFragment fragment;

    CommentItemLongClickListener(MsgCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        MsgCommentFragment.CommentAdapter.CommentViewHolder holder
                = (MsgCommentFragment.CommentAdapter.CommentViewHolder) view.getTag();
        DialogHelper.showMessageLongPressDialog(fragment.getAppContext(),
                                                new CommentDeleteConfirmListener(this, holder,
                                                                                 position));
        // Returning true consumes the long press, so the plain item click is not also delivered.
        return true;
    }
}
