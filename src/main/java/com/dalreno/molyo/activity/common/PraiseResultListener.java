/*
 * Applies the outcome of a like request to the row's item and redraws the list. The flag it
 * receives becomes the new praise state and moves the praise count up or down; a true flag also
 * plays the like animation. onSuccessOrFail re-enables the button that PraiseClickListener
 * disabled, whatever the outcome.
 */
package com.dalreno.molyo.activity.common;

import android.view.View;

import com.dalreno.molyo.bean.Experience;

//-------------------------------------------
// Listener implementation
//-------------------------------------------
class PraiseResultListener implements Experience.LikeResultListener {

    final PraiseClickListener parentListener;
    final ExperiencesListActivity.ExpeListAdapter.ViewHolder holder;
    final View itemView;

    PraiseResultListener(PraiseClickListener parentListener, ExperiencesListActivity.ExpeListAdapter.ViewHolder holder, View itemView) {
        this.parentListener = parentListener;
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onGetLikeResult(boolean isLikeSuccessful) {
        holder.item.setIsPraise(isLikeSuccessful);
        if (isLikeSuccessful) {
            holder.item.praiseCount++;
        } else {
            holder.item.praiseCount--;
            // The count never goes below zero: a false result at a count of 0 gives -1, which is
            // reset to 0.
            if (holder.item.praiseCount < 0) {
                holder.item.praiseCount = 0;
            }
        }

        // play like animation
        if (isLikeSuccessful) {
            holder.expeLikedAnimeImgv.startAnimation(parentListener.adapter.likeAnimation);
        }

        // reload data
        parentListener.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessOrFail() {
        // 发送成功或失败都释放此标识
        itemView.setEnabled(true);
    }
}
