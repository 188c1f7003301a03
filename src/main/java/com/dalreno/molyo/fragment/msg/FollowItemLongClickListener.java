/*
 * Shows the message long-press dialog for a follow-or-praise row. Its confirm action is a
 * FollowDeleteConfirmListener holding this listener, the row's holder and the tapped position.
 */
package com.dalreno.molyo.fragment.msg;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.DialogHelper;

class FollowItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MsgFollowAndPraiseFragment fragment;

    FollowItemLongClickListener(MsgFollowAndPraiseFragment msgFollowAndPraiseFragment) {
        fragment = msgFollowAndPraiseFragment;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
        MsgFollowAndPraiseFragment.NoticeAdapter.NoticeViewHolder holder
                = (MsgFollowAndPraiseFragment.NoticeAdapter.NoticeViewHolder) view.getTag();
        DialogHelper.showMessageLongPressDialog(fragment.getAppContext(),
                                                new FollowDeleteConfirmListener(this, holder,
                                                                                position));
        // Returning true consumes the long press, so the plain item click is not also delivered.
        return true;
    }
}
