/*
 * Confirm action of the long-press dialog: it closes the dialog first, then asks the active list
 * activity, reached through the long-click listener, to remove the item held by the pressed cell's
 * view holder.
 */
package com.dalreno.molyo.activity.user;

import android.app.Dialog;
import android.view.View;

import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.OtherUserActiveListAdapter;

class RemoveActiveDialogCallback implements AppHelper.DialogViewListener {
    final ActiveItemLongClickListener handler;
    final OtherUserActiveListAdapter.OtherUserActiveViewHolder holder;
    RemoveActiveDialogCallback(ActiveItemLongClickListener handler, OtherUserActiveListAdapter.OtherUserActiveViewHolder holder) {
        this.handler = handler;
        this.holder = holder;
    }
    @Override
    public void onClick(Dialog dlg, View dialogView) {
        dlg.dismiss();
        handler.activity.removeActive(holder.item);
    }
}
