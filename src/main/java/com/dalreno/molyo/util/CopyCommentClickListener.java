/*
 * Click handler that dismisses the captured dialog, copies the comment's desc text to the system
 * clipboard, and then shows a "copied" toast.
 */
package com.dalreno.molyo.util;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Experience;

final class CopyCommentClickListener implements View.OnClickListener {
    final Dialog dialog;
    final Context context;
    final Experience.ExperienceComment comment;

    CopyCommentClickListener(Dialog dialog, Context context, Experience.ExperienceComment comment) {
	this.dialog = dialog;
	this.context = context;
	this.comment = comment;
    }

    @Override
    public void onClick(View v) {
	dialog.dismiss();
	ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
	// The android.content ClipboardManager's setText replaces whatever text the clipboard held
	// before.
	cm.setText(comment.desc);
	ToastUtils.toast(context, R.string.copied_to_clipboard);
    }

}
