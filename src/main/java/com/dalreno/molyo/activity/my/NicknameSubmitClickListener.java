/*
 * Validates the typed nickname and passes it on for saving only when it is non-empty and fits the
 * configured length bounds.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.ToastUtils;

class NicknameSubmitClickListener implements View.OnClickListener {

	final NicknameDialogShowListener listener;

	NicknameSubmitClickListener(NicknameDialogShowListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// 校验昵称
		String nick = listener.nicknameField.getText().toString().trim();
		// Both bounds are inclusive. With a minimum of 2 and a maximum of 10, names of two or ten
		// chars pass, and names of one or eleven chars fail.
		int minLength = listener.activity.getResources().getInteger(R.integer.nickname_min_length);
		int maxLength = listener.activity.getResources().getInteger(R.integer.nickname_max_length);
		// Input is trimmed first, so whitespace-only input counts as empty and gets its own
		// message instead of the length message.
		if (nick.length() == 0) {
			ToastUtils.showToast(listener.activity.getContext(), R.string.input_should_not_empty);
		} else if (nick.length() < minLength || nick.length() > maxLength) {
			ToastUtils.showToast(listener.activity.getContext(),
					String.format(listener.activity.getString(R.string.nickname_length_not_correct), minLength, maxLength));
		} else {
			listener.activity.saveNickname(listener.dialog, nick); // OK了，保存
		}
	}
}
