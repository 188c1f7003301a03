/*
 * Pull-to-refresh listener that runs refreshTask on MainHandler's handler 500 ms after a pull
 * down; a pull up does nothing.
 */
package com.dalreno.molyo.util;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final Context context;
    final Runnable refreshTask;

    PullRefreshListener(Context context, Runnable refreshTask) {
        this.context = context;
        this.refreshTask = refreshTask;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Removing any pending run first collapses repeated pulls into one; e.g. pulls at 0 and
        // 300 ms lead to a single run at 800 ms.
        MainHandler.getHandler().removeCallbacks(refreshTask);
        MainHandler.getHandler().postDelayed(refreshTask, 500);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // 上拉刷新
    }
}
