/*
 * Grid item click handler for the city dialog: it marks the clicked city as selected, switches the
 * fragment to it, and closes the dialog.
 */
package com.dalreno.molyo.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.CityList;

class TabHomeCityItemClickListener implements AdapterView.OnItemClickListener {
  final TabHomeFragment fragment;

  final TabHomeFragment.CityGridAdapter adapter;

  TabHomeCityItemClickListener(TabHomeFragment fragment, TabHomeFragment.CityGridAdapter adapter) {
    this.fragment = fragment;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Each cell's tag must hold its CityList.City, because the cast and the id read depend on it.
    CityList.City clickCity = (CityList.City) view.getTag();
    adapter.setSelectedCityId(clickCity.id);
    fragment.switchCity(clickCity);
    // The dialog is closed last, after the selection and the switch.
    fragment.cityDialog.dismiss();
  }
}
