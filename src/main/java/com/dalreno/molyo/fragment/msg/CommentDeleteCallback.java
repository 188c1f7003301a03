/*
 * Handles the server's answer to a single comment delete. On true it shows a success toast and
 * removes the row at the index fixed when the request was made; on false it shows a failure toast.
 * onFinish has an empty body.
 */
package com.dalreno.molyo.fragment.msg;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;

class CommentDeleteCallback implements AppHelper.Callback<Boolean> {

    final MsgCommentFragment fragment;
    final int position;

    CommentDeleteCallback(MsgCommentFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Boolean success) {
        if (success) {
            ToastUtils.show(fragment.getAppContext(), R.string.delete_success);
            fragment.adapter.removeItem(position);
        } else {
            ToastUtils.show(fragment.getAppContext(), R.string.delete_fail);
        }
    }
}
