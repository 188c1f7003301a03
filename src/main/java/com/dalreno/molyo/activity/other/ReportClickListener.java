/*
 * Guards report submission: a tap with no radio button checked shows a toast and stops, and
 * otherwise the activity submits.
 */
package com.dalreno.molyo.activity.other;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.ToastUtils;

class ReportClickListener implements View.OnClickListener {
	final ReportActivity activity;

	ReportClickListener(ReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// RadioGroup returns -1 when nothing is checked.
		if (activity.reportTypeGroup.getCheckedRadioButtonId() == -1) {
			// 没有选中任何值
			ToastUtils.showToast(activity.getContext(), R.string.report_at_least_choose_one);
			return;
		}
		activity.submitReport();
	}
}
