/*
 * Builds the about screen: onCreate inflates the layout, initViews looks up the rows, wires their
 * click listeners and shows the app version, and then handleIntent runs with nothing to do. The
 * check-update row goes through CheckUpdateListener to checkUpdate, which hands the context to
 * UpdateChecker. The marketing row goes through RatingListener to onRatingClicked.
 */
package com.dalreno.molyo.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.ToastUtils;
import com.dalreno.molyo.util.UpdateChecker;

public class AboutActivity extends BaseActivity {
	private View gotoRatingView;
	private View checkUpdateView;
	private View adMarketingView;
	TextView versionTxtv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void initViews() {
		super.initViews();
		gotoRatingView = findViewById(R.id.goto_rating_view);
		checkUpdateView = findViewById(R.id.check_update_view);
		adMarketingView = findViewById(R.id.ad_marketing_view);
		versionTxtv = (TextView) findViewById(R.id.versionNameTxtv);

		checkUpdateView.setOnClickListener(new CheckUpdateListener(this));
		adMarketingView.setOnClickListener(new RatingListener(this));

		String versionName = ToastUtils.getVersionName(this);
		int versionCode = ToastUtils.getVersionCode(this);
		// Joins the version name and code into one label, so name "1.2" with code 12 gives "1.2
		// (Build 12)".
		String version = versionName + " (" + "Build "
				+ versionCode + ")";
		versionTxtv.setText(version);
	}

	@Override
	public void handleIntent(Intent intent) {

	}

	protected void onRatingClicked() {
	}

	protected void checkUpdate() {
		UpdateChecker.check(getContext());
	}
}
