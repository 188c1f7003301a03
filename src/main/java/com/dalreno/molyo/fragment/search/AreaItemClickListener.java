/*
 * Treats a tap in the filter fragment's secondary list as a category choice. It checks the tapped
 * row and takes the category from the row's CategoryViewHolder tag. It pairs that category with
 * the channel checked in the primary list, stores both ids on the fragment, and reports the pair
 * to channelListener when one is set.
 */
package com.dalreno.molyo.fragment.search;

import android.view.View;
import android.widget.AdapterView;

class AreaItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SearchFilterFragment fragment;

    AreaItemClickListener(SearchFilterFragment searchfilterfragment)
    {
        fragment = searchfilterfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        fragment.secondaryList.setItemChecked(i, true);
        com.dalreno.molyo.fragment.search.SearchFilterFragment.CategoryAdapter.CategoryViewHolder categoryviewholder = (com.dalreno.molyo.fragment.search.SearchFilterFragment.CategoryAdapter.CategoryViewHolder)view.getTag();
        // A channel row must already be checked in the primary list, because its checked position
        // is used directly as an index into channels.
        int j = fragment.primaryList.getCheckedItemPosition();
        fragment.selectedChannelId = fragment.channels.get(j).id;
        fragment.selectedCategoryId = categoryviewholder.category.id;
        if(fragment.channelListener != null)
            fragment.channelListener.onCategorySelected(fragment.channels.get(fragment.indexOfChannel(fragment.selectedChannelId)), categoryviewholder.category);
    }
}
