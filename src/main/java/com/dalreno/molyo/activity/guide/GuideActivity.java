/*
 * Shows a four-page swipeable guide: the first three pages are full-size images and the last is an
 * inflated layout with a start button. onCreate sets the layout, connects the ViewPager to a
 * GuidePagerAdapter and a circle indicator, then reads the "pushData" extra. The last page's
 * button gets a GuideDoneClickListener that reaches this activity through the adapter, saves
 * version prefs and starts MainActivity with the same pushData.
 */
package com.dalreno.molyo.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.MainActivity;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.util.ToastUtils;
import com.viewpagerindicator.CirclePageIndicator;

public class GuideActivity extends BaseActivity {

	ViewPager viewPager;
	CirclePageIndicator viewPagerIndicator;
	/**
	 * Opaque string from the launching intent, forwarded unchanged to MainActivity; null when the
	 * extra is absent.
	 */
	String pushData;

	@Override
	public void handleIntent(Intent intent) {
		pushData = intent.getStringExtra("pushData");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_guide);

		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void initViews() {
		super.initViews();

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPagerIndicator = (CirclePageIndicator) findViewById(R.id.viewpager_indicator);

		viewPager.setAdapter(new GuidePagerAdapter());
		viewPagerIndicator.setViewPager(viewPager);
	}

	// remember the app version and guide version the user has seen
	final void saveVersionCode() {
		int versionCode = ToastUtils.getVersionCode(getContext());
		ToastUtils.saveIntPref(getContext(), "PREFE_KEY_last_version_code", versionCode);
		ToastUtils.saveIntPref(getContext(), "PREFE_KEY_new_guide_version_code", 100);
	}

	final void gotoMainActivity() {
		// pushData is read in onCreate, so it is already set by the time the last page's button
		// can be tapped.
		startActivity(new Intent(GuideActivity.this, MainActivity.class).putExtra("pushData", pushData));
	}

	class GuidePagerAdapter extends PagerAdapter {
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPage(container, position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The key object returned by instantiateItem is the page view itself, so it can be
			// removed directly.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by their own View, so identity comparison is enough.
			return view == object;
		}

		@Override
		public int getCount() {
			// Keep this in step with the switch in createPageView, which builds pages only for
			// positions 0 to 3.
			return 4;
		}

		GuideActivity getActivity() {
			return GuideActivity.this;
		}

		public View createPage(ViewGroup container, int position) {
			View view = createPageView(position);
			// The page is attached here, as PagerAdapter expects instantiateItem to add its view
			// to the container.
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			return view;
		}

		private View createPageView(int position) {
			View view = null;
			switch (position) {
				case 0:
					view = createImageView(R.drawable.guide_v1_1);
					break;
				case 1:
					view = createImageView(R.drawable.guide_v1_2);
					break;
				case 2:
					view = createImageView(R.drawable.guide_v1_3);
					break;
				case 3:
					// Inflated with no parent, so its layout params come from the addView call in
					// createPage.
					view = getLayoutInflater().inflate(R.layout.layout_guide_v1_4, null);
					view.findViewById(R.id.start_btn).setOnClickListener(new GuideDoneClickListener(GuidePagerAdapter.this));
					break;
			}

			return view;
		}

		private ImageView createImageView(int resId) {
			ImageView imageView = new ImageView(getContext());
			imageView.setImageResource(resId);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return imageView;
		}
	}
}
