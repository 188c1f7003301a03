package com.dalreno.molyo.util;

import android.content.Context;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;
import cn.sharesdk.sina.weibo.SinaWeibo;

import java.util.List;

/**
 * Share button listener for the one-key share platform list. When a platform list is given, it
 * toasts a fixed in-progress text and runs callback. A null list does nothing.
 */
final class ShareClickListener implements PlatformListFakeActivity.OnShareButtonClickListener {

    final Context context;
    final Runnable callback;

    ShareClickListener(Context context, Runnable callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(View view, List<Object> platforms) {
        // callback runs once per click before the platforms are looked at, however many platforms
        // are chosen.
        if (platforms != null) {
            ToastUtils.showToast(context, "正在处理");
            if (callback != null) {
                callback.run();
            }
            for (Object o : platforms) {
                Platform platform = (Platform) o;
                if (platform != null && platform.getName().equals(SinaWeibo.NAME)) {
                    break;
                }
            }

        }
    }
}
