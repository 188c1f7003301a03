/*
 * Lets the user pick one report type and hands it back to the caller as an activity result.
 * ReportClickListener checks that a radio button is chosen before it calls submitReport.
 */
package com.dalreno.molyo.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;

public class ReportActivity extends BaseActivity {
	RadioGroup reportTypeGroup;
	View sendReportView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		initViews();

	}

	@Override
	public void initViews() {
		reportTypeGroup = (RadioGroup) findViewById(R.id.radiogroup);
		sendReportView = findViewById(R.id.send_report_view);

		sendReportView.setOnClickListener(new ReportClickListener(this));
	}

	@Override
	public void handleIntent(Intent intent) {

	}

	/**
	 * 提交报告
	 */
	final void submitReport() {
		// The checked button's tag holds the report type, so each radio button in the layout needs
		// a String tag; the listener has already ruled out the no-selection id.
		String reportType = (String) findViewById(reportTypeGroup.getCheckedRadioButtonId()).getTag();
		Intent result = new Intent();
		result.putExtra("reportType", reportType);
		setResult(RESULT_OK, result);
		closeActivity();
	}
}
