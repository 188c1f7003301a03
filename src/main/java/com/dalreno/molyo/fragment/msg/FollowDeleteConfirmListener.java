/*
 * Runs when the user confirms the long-press dialog on a follow-or-praise notice. It closes the
 * dialog and asks the fragment to delete the notice held by the row's view holder.
 */
package com.dalreno.molyo.fragment.msg;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;

class FollowDeleteConfirmListener implements AppHelper.DialogViewListener {

    final FollowItemLongClickListener outer;
    final MsgFollowAndPraiseFragment.NoticeAdapter.NoticeViewHolder holder;
    final int position;

    FollowDeleteConfirmListener(FollowItemLongClickListener followItemLongClickListener,
            MsgFollowAndPraiseFragment.NoticeAdapter.NoticeViewHolder holder, int position) {
        outer = followItemLongClickListener;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(Dialog dlg, View v) {
        dlg.dismiss();
        // The list position minus one is passed to deleteNotice as the adapter index of the row.
        outer.fragment.deleteNotice(holder.notice, position - 1);
    }
}
