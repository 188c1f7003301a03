/*
 * Applies the result of a like or unlike request to the experience in one list row. It then
 * refreshes the list, and re-enables the row's view once the request ends either way.
 */
package com.dalreno.molyo.fragment.collections;

import android.view.View;

import com.dalreno.molyo.bean.Experience;

class ExperienceLikeListener implements Experience.LikeResultListener{

    ExperiencePraiseClickListener adapter;
    CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder;
    View itemView;

    ExperienceLikeListener(ExperiencePraiseClickListener adapter, CollectionExperiencesFragment.CollectionsExperienceListAdapter.ViewHolder holder, View itemView) {
        this.adapter = adapter;
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public void onGetLikeResult(boolean isPraise) {
        // The flag is stored before the count changes, so the refresh below sees both the new flag
        // and the new count.
        holder.experience.isPraise = isPraise;
        if (isPraise) {
            holder.experience.praiseCount++;
        } else {
            holder.experience.praiseCount--;
            // An unlike never leaves the count negative; for example, a count of 0 becomes -1 and
            // is reset to 0 here.
            if (holder.experience.praiseCount < 0) {
                holder.experience.praiseCount = 0;
            }
        }
        // The animation plays only for a like, and uses the one shared animation reached through
        // the adapter's holder chain.
        if (isPraise) {
            holder.expeLikedAnimeImgv.startAnimation(adapter.holder.adapter.likeAnimation);
        }
        adapter.holder.adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccessOrFail() {
        // Runs on both success and failure, so the row view becomes clickable again whatever the
        // outcome.
        itemView.setEnabled(true);
    }
}
