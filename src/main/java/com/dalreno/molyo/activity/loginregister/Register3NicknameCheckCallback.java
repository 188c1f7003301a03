/*
 * Acts on a nickname availability answer in the profile step. finish_btn is re-enabled on every
 * path. True submits the registration, and false toasts the nickname-in-use message formatted with
 * the stored nickname.
 */
package com.dalreno.molyo.activity.loginregister;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.ToastUtils;

class Register3NicknameCheckCallback implements AppHelper.Callback<Boolean> {


    final Register3ProfileActivity activity;
    final String nickname;

    Register3NicknameCheckCallback(Register3ProfileActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess(Boolean available) {

        activity.finish_btn.setEnabled(true);

        // The Boolean is unboxed here, so onSuccess must not receive null.
        if (available) {
            activity.submitRegistration();
        } else {
            ToastUtils.show(activity.getContext(), String.format(activity.getString(R.string.nickname_xxx_is_used), nickname));
        }
    }

    @Override
    public void onFinish() {
        activity.finish_btn.setEnabled(true);
    }

}
