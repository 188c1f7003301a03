/*
 * Shows a city list that is fetched from one of three area endpoints, chosen by the intent's
 * "type" extra, with a letter side bar for jumping. onCityListLoaded sorts the cities with
 * CitySimpleCodeComparator before giving them to the adapter. The adapter treats the first
 * character of each simpleCode as the section, so headers and jumps rely on cities that share that
 * character sitting together.
 */
package com.dalreno.molyo.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseNetWorkActivity;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.api.ApiUrls.AreaUrls;
import com.dalreno.molyo.view.FastScrollSideBar;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;

import java.util.Collections;
import java.util.List;

public class AllCityListActivity extends BaseNetWorkActivity {
	FastScrollSideBar sideBar;
	ListView listView;
	TextView letterPreview;
	CityListAdapter adapter;


	/**
	 * Section numbers are plain char values, such as 66 for 'B', not indexes into getSections.
	 */
	class CityListAdapter extends BaseListAdapter2 implements SectionIndexer {

		public CityListAdapter(Context context, List<CityList.City> data) {
			super(context, data);
		}

		@Override
		public View createItemView(int i) {
			return getInflater().inflate(R.layout.layout_city_list_item2, null);
		}

		/**
		 * Called through createViewHolder for each inflated row; the holder caches the row's two
		 * text views.
		 */
		public CityItemViewHolder newViewHolder(int i, View view) {
			return new CityItemViewHolder(view);
		}

		public void bindViewHolder(CityItemViewHolder holder, int position) {

			CityList.City city = (CityList.City) getItem(position);
			holder.city = city;

			// only the first city of each letter shows the section header
			if (position == getPositionForSection(getSectionForPosition(position))) {
				holder.sectionTxtv.setVisibility(View.VISIBLE);
				holder.sectionTxtv.setText(city.simpleCode);
			} else {
				holder.sectionTxtv.setVisibility(View.GONE);
			}
			holder.nameTxtv.setText(city.name);
		}

		@Override
		public void bindViewHolder(Object o, int i) {
			bindViewHolder((CityItemViewHolder) o, i);
		}

		@Override
		public Object createViewHolder(int i, View view) {
			return newViewHolder(i, view);
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public int getSectionForPosition(int position) {
			// Example: simpleCode "BJ" gives section 66, the char code of 'B'.
			return ((CityList.City) getItem(position)).simpleCode.charAt(0);
		}

		@Override
		public int getPositionForSection(int section) {
			// Linear scan in list order: with cities coded A, B, B, section 'B' maps to row 1, the
			// first B row.
			for (int i = 0; i < getCount(); i++) {
				char ch = ((CityList.City) getItem(i)).simpleCode.charAt(0);
				if (ch == section) {
					return i;
				}
			}
			// Returned when no city starts with that character.
			return -1;
		}


		public class CityItemViewHolder {
			CityList.City city;
			TextView nameTxtv, sectionTxtv;

			public CityItemViewHolder(View itemView) {
				nameTxtv = (TextView) itemView.findViewById(R.id.txtv);
				sectionTxtv = (TextView) itemView.findViewById(R.id.sectionTxtv);
			}

		}
	}

	/**
	 * Set from the "type" extra in handleIntent and used only to pick the endpoint.
	 */
	String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are set up before handleIntent because loading ends by writing into the adapter
		// created in initViews.
		setContentView(getLayoutId());
		initViews();
		handleIntent(getIntent());
	}

	public int getLayoutId() {
		return R.layout.activity_all_city;
	}

	@Override
	public void initViews() {
		super.initViews();
		listView = (ListView) findViewById(R.id.listview);
		sideBar = (FastScrollSideBar) findViewById(R.id.fastScrollSideBar);
		letterPreview = (TextView) findViewById(R.id.letterPreviewTxtv);
		sideBar.setTextView(letterPreview);

		// Starts with no data; rows appear only once setItems runs in onCityListLoaded.
		adapter = new CityListAdapter(this, null);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new CityItemClickListener(this));
		sideBar.setOnTouchingLetterChangedListener(new CityLetterListener(this));

	}

	@Override
	public void handleIntent(Intent intent) {
		type = intent.getStringExtra("type");
		loadCityList(type);
	}

	private void loadCityList(String type) {
		String url = null;
		// Any unlisted value falls back to the full city list, the same as "all_city".
		switch (type) {
			case "all_city":
				url = AreaUrls.getCityList();
				break;
			case "available_city":
				url = AreaUrls.getEnabledCityList();
				break;
			case "unavailable_city":
				url = AreaUrls.getDisabledCityList();
				break;
			default:
				url = AreaUrls.getCityList();
				break;
		}
		loadData(url, new CityListHandler(this));
	}

	protected void onCityListLoaded(CityList cityList) {
		List<CityList.City> cities = cityList.list;

		// Sorts the loaded list in place before it reaches the adapter, which section headers and
		// side bar jumps depend on.
		Collections.sort(cities, new CitySimpleCodeComparator(this));

		adapter.setItems(cities);
	}


}
