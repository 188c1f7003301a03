/*
 * Handles the clear-messages button: it picks a confirmation text from the checked tab and, on
 * confirmation, hands off to ClearMsgTask, which reads the tab again.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.DialogHelper;

class ClearMsgClickListener implements View.OnClickListener {
    final MyMsgActivity activity;

    ClearMsgClickListener(MyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String message = null;
        if (activity.tabGroup.getCheckedRadioButtonId() == R.id.attention_phraise_msg_radiobtn) {
            message = activity.getString(R.string.sure_to_clear_all_msg_notice);
        } else if (activity.tabGroup.getCheckedRadioButtonId() == R.id.comment_msg_radiobtn) {
            message = activity.getString(R.string.sure_to_clear_all_msg_comment);
        }
        // When neither known tab is checked, message stays null and no dialog appears.
        if (message != null) {
            DialogHelper.showConfirmDialog(activity.getContext(), message, new ClearMsgTask(this));
        }
    }
}
