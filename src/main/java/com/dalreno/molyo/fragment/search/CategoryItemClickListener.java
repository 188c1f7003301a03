/*
 * Treats a tap in the filter fragment's primary list as a channel choice. It checks the tapped row
 * and reads the channel from the row's ChannelViewHolder tag. It then hands the secondary list and
 * that channel's id to the fragment's selectCategory, with null as the third argument.
 */
package com.dalreno.molyo.fragment.search;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.Logger;

class CategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final SearchFilterFragment fragment;

    CategoryItemClickListener(SearchFilterFragment searchfilterfragment)
    {
        fragment = searchfilterfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Logger.debug("");
        fragment.primaryList.setItemChecked(i, true);
        com.dalreno.molyo.fragment.search.SearchFilterFragment.ChannelAdapter.ChannelViewHolder channelviewholder = (com.dalreno.molyo.fragment.search.SearchFilterFragment.ChannelAdapter.ChannelViewHolder)view.getTag();
        fragment.selectCategory(fragment.secondaryList, channelviewholder.channel.id, null);
        Logger.debug("");
    }
}
