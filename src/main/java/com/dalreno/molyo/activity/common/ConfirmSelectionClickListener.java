/*
 * Returns the chosen image paths to the calling screen, and refuses to finish while nothing is
 * selected.
 */
package com.dalreno.molyo.activity.common;

import android.content.Intent;
import android.view.View;

import com.dalreno.molyo.util.ToastUtils;

/**
 * 确认选择
 */
class ConfirmSelectionClickListener implements View.OnClickListener {

    final MultiImgChooserActivity activity;

    ConfirmSelectionClickListener(MultiImgChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 最少选择一张
        if (activity.gridAdapter.getSelectedPaths().size() == 0) {
            ToastUtils.showToast(activity.getContext(), "至少选择一张图片");
        }
        // 返回所选图片路径
        else {
            Intent data = new Intent();
            // The list goes under the key "paths", so the caller must read that same key.
            data.putStringArrayListExtra("paths", activity.gridAdapter.getSelectedPaths());
            // -1 is the value of Activity.RESULT_OK.
            activity.setResult(-1, data);
            activity.closeActivity();
        }
    }
}
