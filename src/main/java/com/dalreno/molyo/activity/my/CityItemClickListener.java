/*
 * Handles a tap on a city row by handing that row's city back to the caller as a RESULT_OK result
 * and then closing the list.
 */
package com.dalreno.molyo.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final AllCityListActivity activity;

    CityItemClickListener(AllCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row view carries its CityItemViewHolder as its tag, so the tapped city comes from
        // the holder and not from the position i.
        AllCityListActivity.CityListAdapter.CityItemViewHolder holder = (AllCityListActivity.CityListAdapter.CityItemViewHolder) view.getTag();
        Intent intent = new Intent();
        intent.putExtra("city", holder.city);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.closeActivity();
    }
}
