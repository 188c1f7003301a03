/*
 * Treats a tap in the filter fragment's primary list as an area choice. It checks the tapped row
 * and reads the area from the row's AreaViewHolder tag. It then passes the secondary list and that
 * area id to the fragment's selectLifeCircle, with null as the third argument.
 */
package com.dalreno.molyo.fragment.search;

import android.view.View;
import android.widget.AdapterView;

class ChannelItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SearchFilterFragment fragment;

    ChannelItemClickListener(SearchFilterFragment searchfilterfragment)
    {
        fragment = searchfilterfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.primaryList.setItemChecked(i, true);
        com.dalreno.molyo.fragment.search.SearchFilterFragment.AreaAdapter.AreaViewHolder areaviewholder = (com.dalreno.molyo.fragment.search.SearchFilterFragment.AreaAdapter.AreaViewHolder)view.getTag();
        fragment.selectLifeCircle(fragment.secondaryList, areaviewholder.area.id, null);
    }
}
