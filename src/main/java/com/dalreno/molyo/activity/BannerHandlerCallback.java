/*
 * Handler callback that moves ExperienceDetailActivity's image pager one page forward on message
 * 100 and then calls startImageLoop; any other message is ignored.
 */
package com.dalreno.molyo.activity;

import android.os.Handler;
import android.os.Message;

class BannerHandlerCallback implements Handler.Callback {

	final ExperienceDetailActivity activity;

	BannerHandlerCallback(ExperienceDetailActivity activity) {
		this.activity = activity;
	}


	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			int count = activity.imagesPager.getAdapter().getCount();
			if (count > 1) {
				int currentIndex = activity.imagesPager.getCurrentItem();
				// Wraps to the first page: with 3 pages, index 2 goes to 0, and index 0 goes to 1.
				int nextIndex = (currentIndex == count-1 ? 0
						: (currentIndex + 1));
				// 自动切换到下一页
				activity.imagesPager.setCurrentItem(nextIndex);
				activity.startImageLoop();
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}

}
