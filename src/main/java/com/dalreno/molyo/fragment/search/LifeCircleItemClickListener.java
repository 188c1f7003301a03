/*
 * Treats a tap in the filter fragment's secondary list as a life circle choice. It checks the
 * tapped row and takes the life circle from the row's LifeCircleViewHolder tag. It pairs that life
 * circle with the area checked in the primary list, stores both ids, and reports the pair to
 * areaListener when one is set.
 */
package com.dalreno.molyo.fragment.search;

import android.view.View;
import android.widget.AdapterView;

class LifeCircleItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SearchFilterFragment fragment;

    LifeCircleItemClickListener(SearchFilterFragment searchfilterfragment)
    {
        fragment = searchfilterfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.secondaryList.setItemChecked(i, true);
        com.dalreno.molyo.fragment.search.SearchFilterFragment.LifeCircleAdapter.LifeCircleViewHolder lifecircleviewholder = (com.dalreno.molyo.fragment.search.SearchFilterFragment.LifeCircleAdapter.LifeCircleViewHolder)view.getTag();
        // An area row must already be checked in the primary list, because its checked position
        // indexes areas directly.
        int j = fragment.primaryList.getCheckedItemPosition();
        fragment.selectedAreaId = fragment.areas.get(j).id;
        fragment.selectedLifeCircleId = lifecircleviewholder.lifeCircle.id;
        if(fragment.areaListener != null)
            fragment.areaListener.onAreaSelected(fragment.areas.get(fragment.indexOfArea(fragment.selectedAreaId)), lifecircleviewholder.lifeCircle);
    }
}
