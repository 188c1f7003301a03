/*
 * Handles taps on a scene: it reads the scene from the tapped row's tag and logs it. If a network
 * is available, it then starts a scene search with the scene's id and name, and otherwise shows a
 * connection error.
 */
package com.dalreno.molyo.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.bean.CategoryScene.SearchScene;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.NetworkUtils;

class TabSearchSceneItemClickListener implements AdapterView.OnItemClickListener {
    final TabSearchFragment fragment;

    TabSearchSceneItemClickListener(TabSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchScene data = (SearchScene) view.getTag();
        Logger.debug("SearchScene data=" + data);
        if (NetworkUtils.isNetworkAvailable(fragment.getAppContext())) {
            AppHelper.startSearchByScene(fragment.getAppContext(), "scene", data.id, data.name);
        } else {
            AppHelper.showCannotConnectError(fragment.getAppContext());
        }
    }
}
