/*
 * Handles taps on an experience row's comment button, branching on login state and on whether the
 * experience already has comments. Logged-out users and experiences that already have comments
 * both go to the experience detail screen, with a different boolean flag passed in each case.
 * Otherwise a new-comment screen opens from whichever host the adapter has.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.util.AppHelper;

class CommentClickListener implements View.OnClickListener {

    final ExperiencesListActivity.ExpeListAdapter adapter;

    CommentClickListener(ExperiencesListActivity.ExpeListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 评论按钮
     */
    @Override
    public void onClick(View v) {
        // The clicked view's tag must be the row's ViewHolder, or this cast throws.
        ExperiencesListActivity.ExpeListAdapter.ViewHolder vh =
                (ExperiencesListActivity.ExpeListAdapter.ViewHolder) v.getTag();

        // 若用户已登录
        if (AppHelper.isLoggedIn(adapter.getContext())) {
            // 如果已经有评论, 跳到评论界面
            if (vh.item.resCount > 0) {
                AppHelper.startExperienceDetailScroll(adapter.getContext(), vh.item.id, true);
            }
            // 如果没有评论, 直接跳到评论界面
            else {
                // The activity host takes precedence over the fragment host; if the adapter has
                // neither, the tap does nothing.
                if (adapter.activity != null) {
                    AppHelper.startNewComment(adapter.activity, "Type_Comment_In_An_Experience",
                            adapter.getContext().getString(R.string.title_comment), vh.item.id, null, -1);
                } else if (adapter.fragment != null) {
                    AppHelper.startNewCommentFromFragment(adapter.fragment, adapter.getContext(), "Type_Comment_In_An_Experience",
                            adapter.getContext().getString(R.string.title_comment), vh.item.id, null, -1);
                }
            }
        }
        // 若用户还没登录, 先跳到体验详情界面
        else {
            AppHelper.startExperienceDetailScroll(adapter.getContext(), vh.item.id, false);
        }
    }
}
