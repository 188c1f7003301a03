/*
 * Applies the outcome of a praise request to one experience. It sets the praise flag, adjusts the
 * count, refreshes the activity's praise display and plays the like animation only on a praise. It
 * re-enables the button view once the request ends, whether it succeeded or failed.
 */
package com.dalreno.molyo.activity.shop;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Experience;

class ShopDetailPraiseResultListener implements Experience.LikeResultListener {

    final ShopDetailActivity activity;

    final Experience experience;

    final View view;

    ShopDetailPraiseResultListener(final ShopDetailActivity activity, final Experience experience, View view) {
        this.activity = activity;
        this.experience = experience;
        this.view = view;
    }

    @Override
    public void onGetLikeResult(boolean isLike) {
        experience.setIsPraise(isLike);
        if (isLike) {
            experience.praiseCount += 1;
        } else {
            experience.praiseCount -= 1;
            // The count is clamped at zero, so an unpraise on a count of 0 shows 0 rather than -1.
            if (experience.praiseCount < 0)
                experience.praiseCount = 0;
        }
        activity.updatePraise(experience.isPraise(), experience.praiseCount);
        if (isLike) {
            activity.findViewById(R.id.expe_liked_anime_imgv).startAnimation(activity.likeAnimation);
        }
    }

    @Override
    public void onSuccessOrFail() {
        view.setEnabled(true);
    }
}
