/*
 * On a long press in the active grid, shows the active long-press dialog with a callback bound to
 * the pressed cell's view holder, so confirming removes that cell's item.
 */
package com.dalreno.molyo.activity.user;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.DialogHelper;
import com.dalreno.molyo.view.adapter.OtherUserActiveListAdapter;

class ActiveItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final UserActiveListAcitivity activity;

    ActiveItemLongClickListener(UserActiveListAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        OtherUserActiveListAdapter.OtherUserActiveViewHolder viewHolder =
                (OtherUserActiveListAdapter.OtherUserActiveViewHolder) view.getTag();
        DialogHelper.showActiveLongPressDialog(activity.getContext(), new RemoveActiveDialogCallback(this, viewHolder));
        // Returning true consumes the long press, so the grid does not also fire the ordinary item
        // click.
        return true;
    }

}
