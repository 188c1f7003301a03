/*
 * Runs after the user confirms clearing. It maps the checked tab to a message type (notice for the
 * follow/praise tab, response for the comment tab) and passes it to AppHelper.fetchMsgStatus with
 * a ClearMsgCallback.
 */
package com.dalreno.molyo.activity.my;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.PushMessage;
import com.dalreno.molyo.util.AppHelper;

class ClearMsgTask implements Runnable {
    final ClearMsgClickListener clearMsgClick;

    ClearMsgTask(ClearMsgClickListener clearMsgClick) {
        this.clearMsgClick = clearMsgClick;
    }

    @Override
    public void run() {
        // The tab is read when the task runs, not when the dialog opened, so the type follows
        // whatever tab is checked at confirmation.
        PushMessage.MsgType msgType = null;
        if (clearMsgClick.activity.tabGroup.getCheckedRadioButtonId() == R.id.attention_phraise_msg_radiobtn) {
            msgType = PushMessage.MsgType.notice;
        } else if (clearMsgClick.activity.tabGroup.getCheckedRadioButtonId() == R.id.comment_msg_radiobtn) {
            msgType = PushMessage.MsgType.response;
        }
        if (msgType != null) {
            AppHelper.fetchMsgStatus(clearMsgClick.activity.getContext(), msgType, new ClearMsgCallback(this));
        }
    }
}
