/*
 * Reports the result of a request to delete one notice: a true result shows a success toast and
 * removes that row from the fragment's adapter, and a false result only shows a failure toast.
 */
package com.dalreno.molyo.fragment.msg;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;

class DeleteMsgCallback implements AppHelper.Callback<Boolean> {
        final int position;
        final MsgFollowAndPraiseFragment fragment;

        DeleteMsgCallback(MsgFollowAndPraiseFragment fragment, int position) {
            this.fragment = fragment;
            this.position = position;
        }

        @Override
        public void onSuccess(Boolean data) {
            // The position captured when the callback was built is used as it is, so the row at
            // that index when the result arrives is the one removed.
            if (data) {
                ToastUtils.showToast(fragment.getAppContext(), R.string.delete_msg_success);
                fragment.adapter.removeNotice(position);
            } else {
                ToastUtils.showToast(fragment.getAppContext(), R.string.delete_msg_fail);
            }
        }

        @Override
        public void onFinish() {

        }
    }
