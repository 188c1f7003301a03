/*
 * Handles taps on a channel. With a network connection, the channel with id all opens the full
 * category list and any other channel opens a channel search; without one, a connection error is
 * shown.
 */
package com.dalreno.molyo.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.CategoryScene.SearchChannel;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.NetworkUtils;

class TabSearchChannelItemClickListener implements AdapterView.OnItemClickListener {
    final TabSearchFragment fragment;

    TabSearchChannelItemClickListener(TabSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchChannel data = (SearchChannel) view.getTag();
        if (NetworkUtils.isNetworkAvailable(fragment.getAppContext())) {
            // Other ids start a search in channel_and_category mode with the channel id and two
            // null extras.
            if (data.id.equals("all"))
                AppHelper.startAllCategoryList(fragment.getAppContext());
            else
                AppHelper.startSearchByChannel(fragment.getAppContext(), "channel_and_category", data.id, null,
                        null);
        } else {
            AppHelper.showCannotConnectError(fragment.getAppContext());
        }
    }
}
