/*
 * Adapter for business districts in the search tab. Each row is a text label with the district's
 * name, inflated with the fragment's inflater, and holds the district object as its tag for the
 * click listener.
 */
package com.dalreno.molyo.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.CategoryScene.SearchBusinessDistrict;
import com.dalreno.molyo.view.adapter.base.BaseListAdapter;

import java.util.List;

class TabSearchDistrictAdapter extends BaseListAdapter<SearchBusinessDistrict> {
    final TabSearchFragment fragment;

    TabSearchDistrictAdapter(TabSearchFragment fragment, Context context, List<SearchBusinessDistrict> list) {
        super(context, list);
        this.fragment = fragment;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call and convertView is not reused.
        View view = fragment.getInflater().inflate(R.layout.layout_allcategorylist_category_item, null);
        TextView txtv = (TextView) view.findViewById(R.id.category_txtv);
        SearchBusinessDistrict data = getItem(position);
        txtv.setText(data.name);
        view.setTag(data);
        return view;
    }
}
