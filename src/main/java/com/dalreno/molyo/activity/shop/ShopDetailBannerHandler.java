/*
 * Advances the shop image banner by one page for each message and then schedules the next advance,
 * which makes the carousel rotate on its own.
 */
package com.dalreno.molyo.activity.shop;

import android.os.Handler;
import android.os.Message;

class ShopDetailBannerHandler implements Handler.Callback {

    final ShopDetailActivity activity;

    ShopDetailBannerHandler(final ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                int count = activity.imagesPager.getAdapter().getCount();
                // Wraps from the last page back to the first. With 3 images, item 2 goes to 0 and
                // item 1 goes to 2.
                int to = activity.imagesPager.getCurrentItem() == count - 1 ? 0 : activity.imagesPager.getCurrentItem() + 1;
                activity.imagesPager.setCurrentItem(to);
                activity.scheduleRefresh();
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
