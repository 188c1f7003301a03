/*
 * Shows the cities the app can be used in. On create it sets the layout, fills the ListView with
 * the city list from AppHelper and attaches a click listener. The adapter turns each City into a
 * row that shows its name. Intent handling does nothing.
 */
package com.dalreno.molyo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.activity.common.BaseActivity;
import com.dalreno.molyo.bean.CityList;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter2;

import java.util.List;

public class AvailableCityListActivity extends BaseActivity {
	
	ListView cityListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list);
		initViews();
		handleIntent(getIntent());
	}
	
	@Override
	public void initViews() {
		super.initViews();
	    cityListView = (ListView) findViewById(R.id.listview);
	    // When AppHelper returns no city list, the adapter gets null instead of an empty list.
	    // Otherwise it gets the list field from a second call to the same lookup.
	    cityListView.setAdapter(new CityListAdapter(this, AppHelper.getAvailableCities(getContext()) == null ? null : AppHelper.getAvailableCities(getContext()).list));
	    cityListView.setOnItemClickListener(new CityItemClickListener(this));
	}

	@Override
	public void handleIntent(Intent intent) {

	}

	/**
	 * Bridges the untyped BaseListAdapter2 hooks to a typed ViewHolder, so createViewHolder and
	 * bindViewHolder only cast and delegate.
	 */
	class CityListAdapter extends BaseListAdapter2 {

		public CityListAdapter(Context context, List<CityList.City> objects) {
			super(context, objects);
		}

		@Override
		public View createItemView(int position) {
			// The row is inflated with a null parent, so the row root's layout params are not
			// applied against the ListView.
			return getInflater().inflate(R.layout.layout_city_list_item, null);
		}

		public ViewHolder wrapViewHolder(int position, View itemView) {
			return new ViewHolder(itemView);
		}

		public void bindViewHolder(ViewHolder viewHolder, int position) {
			CityList.City item = (CityList.City) getItem(position);
			// The holder keeps the bound City, so code that has the row's holder can tell which
			// city the row shows.
			viewHolder.city = item; 
			viewHolder.nameText.setText(item.name);
		}

		@Override
		public Object createViewHolder(int position, View itemView) {
			return wrapViewHolder(position, itemView);
		}

		@Override
		public void bindViewHolder(Object holder, int position) {
			ViewHolder vh = (ViewHolder) holder;
			bindViewHolder(vh, position);
		}

		public class ViewHolder{
			CityList.City city;
			TextView nameText;
			
			public ViewHolder(View convertView) {
				// The name TextView is looked up once, when the row is created, so binding only
				// sets its text.
				nameText = (TextView) convertView.findViewById(R.id.txtv);
			}
			
		}
	}
}
