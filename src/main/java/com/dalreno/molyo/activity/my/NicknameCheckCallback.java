/*
 * Reacts to a nickname availability check. An available nickname is sent on as a profile update
 * together with the dialog. A taken nickname produces a toast that names it.
 */
package com.dalreno.molyo.activity.my;

import android.content.DialogInterface;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.ToastUtils;

class NicknameCheckCallback implements MyEditProfileActivity.CityRequestCallback {

	final MyEditProfileActivity activity;
	final DialogInterface dialog;
	final String nickname;

	NicknameCheckCallback(MyEditProfileActivity activity, DialogInterface dialog, String nickname) {
		this.activity = activity;
		this.dialog = dialog;
		this.nickname = nickname;
	}

	@Override
	public void onSuccess() {
		// Only the nickname argument is set; the other two are null.
		activity.updateUserInfo(dialog, nickname, null, null);
	}

	@Override
	public void onFailure() {
		// The nickname fills the format placeholder of the resource string.
		ToastUtils.showToast(activity.getContext(), String.format(activity.getString(R.string.nickname_xxx_is_used), nickname));
	}
}
