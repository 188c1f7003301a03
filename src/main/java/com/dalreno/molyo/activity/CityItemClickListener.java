/*
 * Handles a tap in the available-city list by returning the tapped row's city to the calling
 * activity as the "city" extra with RESULT_OK, then closing the list.
 */
package com.dalreno.molyo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.Logger;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final AvailableCityListActivity activity;

	CityItemClickListener(AvailableCityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row view's tag must be the adapter's ViewHolder; otherwise this cast throws.
		AvailableCityListActivity.CityListAdapter.ViewHolder holder = (AvailableCityListActivity.CityListAdapter.ViewHolder) view.getTag();
		Intent data = new Intent();
		Logger.debug("choose city=" + holder.city);
		data.putExtra("city",holder.city );
		activity.setResult(Activity.RESULT_OK, data);
		activity.closeActivity();
	}

}
