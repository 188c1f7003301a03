/*
 * Routes taps on the interested-users strip. One fixed position opens the full joiner list for the
 * active with its title; every other position opens the tapped user's profile.
 */
package com.dalreno.molyo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.util.AppHelper;

class InterestingUserItemClickListener implements AdapterView.OnItemClickListener {

    final ActiveDetailActivity activity;

    InterestingUserItemClickListener(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only index 5 leads to the full list, so the strip's adapter must put its 'more' cell
        // there.
        if (position == 5) {//更多
            AppHelper.startActiveJoinersList(activity.getContext(), activity.activeId, activity.getString(R.string.title_all_interesting_user));
        } else {// 执行点击头像的方法
            // Every other cell must carry an Active.ActiveJoiner as its view tag; its userId picks
            // the profile.
            Active.ActiveJoiner joiner = (Active.ActiveJoiner) view.getTag();
            //跳转到用户信息
            AppHelper.startOtherUserActivity(activity.getContext(), joiner.userId);
        }
    }
}
