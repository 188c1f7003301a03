/*
 * Presents a member's collected shops, subjects and experiences as three ViewPager pages that are
 * kept in step with a segmented radio group. initViews attaches TabCheckedListener and
 * CollectionsPageChangeListener and starts on page 0 with the first radio checked. userId and
 * accessToken are read from the intent after the views are set up.
 */
package com.dalreno.molyo.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.fragment.collections.CollectionExperiencesFragment;
import com.dalreno.molyo.fragment.collections.CollectionShopsFragment;
import com.dalreno.molyo.fragment.collections.CollectionSubjectsFragment;

import info.hoang8f.android.segmented.SegmentedGroup;

public class MyCollectionsAcitivity extends BaseActivity {
	SegmentedGroup radioGroup;
	ViewPager viewPager;


	String userId, accessToken;

	/**
	 * The order matches the pager pages, with index 0 for shops, 1 for subjects and 2 for
	 * experiences, and the array length sets the page count.
	 */
	int[] radioIds = new int[]{R.id.radiobtn_shops, R.id.radiobtn_subjects, R.id.radiobtn_experiences};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collections);
		initViews();
		handleIntent(getIntent());
	}

	@Override
	public void initViews() {
		viewPager = (ViewPager)findViewById(R.id.collections_viewpager);
		radioGroup = (SegmentedGroup)findViewById(R.id.viewpager_radiogroup1);

		radioGroup.setTintColor(getResources().getColor(R.color.molyo_green_radiobtn));

		viewPager.setAdapter(new CollectionsPagerAdapter(getSupportFragmentManager()));

		radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		viewPager.setOnPageChangeListener(new CollectionsPageChangeListener(this));
		viewPager.setCurrentItem(0);
		radioGroup.check(radioIds[0]);
	}



	@Override
	public void handleIntent(Intent intent) {
		userId = intent.getStringExtra("userId");
		accessToken = intent.getStringExtra("accessToken");
	}


	class CollectionsPagerAdapter extends FragmentPagerAdapter {

		public CollectionsPagerAdapter(FragmentManager fragmentManager) {

			super(fragmentManager);
		}

		@Override
		public Fragment getItem(int i) {
			Fragment fragment = null;

			// FragmentPagerAdapter calls getItem only when a page's fragment is first created; a
			// position outside 0 to 2 returns null.
			switch (i) {
				case 0:
					fragment = CollectionShopsFragment.newInstance();
					break;
				case 1:
					fragment = CollectionSubjectsFragment.newInstance();
					break;
				case 2:
					fragment = CollectionExperiencesFragment.newInstance();
					break;
			}

			return fragment;
		}

		@Override
		public int getCount() {
			return radioIds.length;
		}



	}
}
