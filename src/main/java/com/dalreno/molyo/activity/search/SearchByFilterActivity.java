/*
 * Shows shop search results for a channel and category, a scene or a business district. A map
 * fragment or a list fragment fills the container view, and the user can switch between them.
 * handleIntent reads the search criteria from the intent extras and calls updateMode, which picks
 * the mode from whichever toggle is visible. Tapping a toggle swaps the two toggles' visibility
 * and calls updateMode again. The list fragment also becomes the back handler that decides whether
 * back may leave the screen.
 */
package com.dalreno.molyo.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.CategoryScene;
import com.dalreno.molyo.fragment.search.SearchInMapFragment;
import com.dalreno.molyo.fragment.search.SearchShopListByFilterFragment;
import com.dalreno.molyo.util.Logger;

public class SearchByFilterActivity extends BaseNetWorkActivity implements View.OnClickListener {
	@InjectView(R.id.map_mode_view)
	View map_mode_view;
	@InjectView(R.id.list_mode_view)
	View list_mode_view;

	@InjectView(R.id.toolbar_titleTxtv)
	TextView toolbar_titleTxtv;

	/**
	 * searchType chooses which of the criteria fields below are used: channel_and_category, scene
	 * or businessdistrict.
	 */
	String searchType;
	String selectedChannelId;
	String selectedCategoryId;
	String selectedCategoryName;

	String selectedSceneId;
	String selectedSceneName;
	CategoryScene.SearchBusinessDistrict selectedBusinessDistrict;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_by_category_and_scene);
		initViews();
		handleIntent(getIntent());

	}

	@Override
	public void initViews() {
		super.initViews();
		// Injection must come before the listeners are set, because the toggle fields are null
		// until then.
		ButterKnife.inject(this);
		map_mode_view.setOnClickListener(this);
		list_mode_view.setOnClickListener(this);
	}

	/**
	 * 更新模块显示状态
	 */
	private void updateMode() {
		// A visible map toggle means list mode is wanted, so the list fragment is shown, and a
		// visible list toggle shows the map. If neither toggle is visible, nothing changes.
		if(map_mode_view.getVisibility() == View.VISIBLE) {
			showListMode();
		}else if(list_mode_view.getVisibility() == View.VISIBLE) {
			showMapMode();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.map_mode_view:
				// Tapping the map toggle hides it and shows the list toggle, so updateMode then
				// finds the list toggle visible and shows the map.
				map_mode_view.setVisibility(View.GONE);
				list_mode_view.setVisibility(View.VISIBLE);
				updateMode();
				break;
			case R.id.list_mode_view:
				list_mode_view.setVisibility(View.GONE);
				map_mode_view.setVisibility(View.VISIBLE);
				updateMode();
				break;
		}
	}

	@Override
	public void handleIntent(Intent intent) {
		searchType = intent.getStringExtra("searchType");
		selectedChannelId = intent.getStringExtra("selectedChannelId");
		selectedCategoryId = intent.getStringExtra("selectedCategoryId");
		selectedCategoryName = intent.getStringExtra("selectedCategoryName");
		selectedSceneId = intent.getStringExtra("selectedSceneId");
		selectedSceneName = intent.getStringExtra("selectedSceneName");
		// The district arrives as a Serializable extra and is used only for businessdistrict
		// searches, where its name also becomes the toolbar title.
		selectedBusinessDistrict = (CategoryScene.SearchBusinessDistrict) intent.getSerializableExtra("selectedBusinessDistrict");
		Logger.debug("searchType=" + searchType + ",selectedChannelId=" + selectedChannelId + ",selectedCategoryId=" + selectedCategoryId + ",selectedCategoryName=" + selectedCategoryName
				+ ", selectedSceneId="+selectedSceneId+",selectedSceneName="+selectedSceneName);
		// updateMode runs last because the fragment factories read searchType and the selections
		// set above.
		updateMode();
	}

	public void showMapMode() {
		Fragment fragment=null;
		// A null or unrecognised searchType leaves the container unchanged.
		if (searchType != null) {
			switch (searchType) {
				case "channel_and_category":
					fragment = SearchInMapFragment.newInstanceWithChannelAndCategory(101, selectedChannelId, selectedCategoryId);

					getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
					break;
				case "scene":
					fragment = SearchInMapFragment.newInstanceWithScene(102, selectedSceneId);
					getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
					break;
				case "businessdistrict":
					toolbar_titleTxtv.setText(selectedBusinessDistrict.name);
					fragment = SearchInMapFragment.newInstanceWithDistrict(103, selectedBusinessDistrict);
					getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
					break;
			}
		}
	}

	public void showListMode() {
		Fragment fragment=null;
		if (searchType != null) {
			switch (searchType) {
				case "channel_and_category":
					fragment = SearchShopListByFilterFragment.newCategoryInstance(searchType,selectedChannelId, selectedCategoryId, selectedCategoryName);
					// The list fragment is cast to BackHandler so that onBackPressed can ask it
					// first; the cast requires the fragment to implement that interface.
					backHandler=(BackHandler) fragment;
					getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
					break;
				case "scene":
					fragment = SearchShopListByFilterFragment.newSceneInstance(searchType,selectedSceneId, selectedSceneName);
					backHandler=(BackHandler) fragment;
					getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
					break;
				case "businessdistrict":
					toolbar_titleTxtv.setText(selectedBusinessDistrict.name);
					fragment = SearchShopListByFilterFragment.newDistrictInstance(searchType,selectedBusinessDistrict);
					backHandler=(BackHandler) fragment;
					getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
					break;
			}
		}
	}

	/**
	 * Set only when a list fragment is created, and null until then.
	 */
	BackHandler backHandler;
	@Override
	public void onBackPressed() {
		// With a handler, back leaves the screen only when canGoBack returns true, and without one
		// the default back runs.
		if(backHandler !=null){
			if(backHandler.canGoBack()){
				super.onBackPressed();
			}
		}else {
			super.onBackPressed();
		}
	}

	/**
	 * Implemented by the list fragment to report whether a back press may close the activity;
	 * false keeps the activity open.
	 */
	public interface BackHandler {
		boolean canGoBack();
	}
}
