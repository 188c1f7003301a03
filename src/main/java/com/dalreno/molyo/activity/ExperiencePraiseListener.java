/*
 * Applies a like or unlike result to an experience. It sets the praise flag, changes praiseCount
 * by one, and refreshes the activity's praise display. Only for a like does it play likeAnimation
 * on the expe_liked_anime_imgv view. onSuccessOrFail re-enables the view that was passed in.
 */
package com.dalreno.molyo.activity;

import android.view.View;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Experience;

class ExperiencePraiseListener implements Experience.LikeResultListener {

	final ExperienceDetailActivity activity;
	final Experience experience;
	final View view;

	ExperiencePraiseListener(ExperienceDetailActivity activity,
			Experience experience, View view) {
		super();
		this.activity = activity;
		this.experience = experience;
		this.view = view;
	}

	@Override
	public void onGetLikeResult(boolean isLiked) {
		this.experience.setIsPraise(isLiked);
		if (isLiked) {
			this.experience.praiseCount = this.experience.praiseCount + 1;
		} else {
			this.experience.praiseCount = this.experience.praiseCount - 1;
			// Keeps the count from going negative: an unlike at 0 gives -1, which is reset to 0.
			if (this.experience.praiseCount < 0) {
				this.experience.praiseCount = 0;
			}
		}
		this.activity.updatePraiseState(this.experience.isPraise(),
				this.experience.praiseCount);
		if (isLiked) {// 做动画
			View animeImgv = this.activity.findViewById(R.id.expe_liked_anime_imgv);
			animeImgv.startAnimation(this.activity.likeAnimation);
		}
	}

	@Override
	public void onSuccessOrFail() {
		this.view.setEnabled(true);
	}

}
