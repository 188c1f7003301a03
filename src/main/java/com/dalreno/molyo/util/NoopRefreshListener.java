/*
 * Pull-to-refresh listener for list views whose onRefresh does nothing, so a pull starts no
 * reload.
 */
package com.dalreno.molyo.util;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class NoopRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {

    }
}
