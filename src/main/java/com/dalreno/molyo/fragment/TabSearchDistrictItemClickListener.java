/*
 * Handles taps on business districts. The expand entry, marked by its special id, takes itself out
 * of the full list stored as the grid view's tag and puts that list into the adapter. Any other
 * district opens a district search when a network is available, or shows a connection error if
 * not.
 */
package com.dalreno.molyo.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.CategoryScene.SearchBusinessDistrict;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.NetworkUtils;

import java.util.List;

class TabSearchDistrictItemClickListener implements AdapterView.OnItemClickListener {
    final TabSearchFragment fragment;

    TabSearchDistrictItemClickListener(TabSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchBusinessDistrict data = (SearchBusinessDistrict) view.getTag();
        if (data != null) {
            if (data.id != null && data.id.equals(SearchBusinessDistrict.TYPE_ID_EXPAND_ALLL)) {
                List<SearchBusinessDistrict> all_data = (List<SearchBusinessDistrict>) fragment.hot_business_district_gridview.getTag();
                // Searching from the end removes only the last expand entry: for [A, B, expand],
                // index 2 goes and [A, B] is shown. The tag's list is changed in place.
                for (int i = all_data.size() - 1; i >= 0; i--) {
                    SearchBusinessDistrict d = all_data.get(i);
                    if (d.id != null && d.id.equals(SearchBusinessDistrict.TYPE_ID_EXPAND_ALLL)) {
                        all_data.remove(i);
                        break;
                    }
                }
                fragment.businessDistrictAdapter.setItems(all_data);
            } else {
                if (NetworkUtils.isNetworkAvailable(fragment.getAppContext())) {
                    AppHelper.startSearchByDistrict(fragment.getAppContext(), "businessdistrict", data);
                } else {
                    AppHelper.showCannotConnectError(fragment.getAppContext());
                }
            }
        }
    }
}
