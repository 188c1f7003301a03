/*
 * Opens the detail screen of the shop behind a tapped row in the map fragment's info window list.
 * The shop comes from the ViewHolder stored as the row view's tag, and rows without a holder or a
 * shop are ignored.
 */
package com.dalreno.molyo.fragment.search;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.util.AppHelper;

class ShopInfoWindowClickListener
    implements AdapterView.OnItemClickListener
{

    final SearchInMapFragment fragment;

    ShopInfoWindowClickListener(SearchInMapFragment searchinmapfragment)
    {
        fragment = searchinmapfragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        com.dalreno.molyo.fragment.search.SearchInMapFragment.ShopInfoWindowAdapter.ViewHolder viewholder = (com.dalreno.molyo.fragment.search.SearchInMapFragment.ShopInfoWindowAdapter.ViewHolder)view.getTag();
        if(viewholder != null && viewholder.shop != null)
            AppHelper.startShopDetailById(fragment.getAppContext(), viewholder.shop.id);
    }
}
