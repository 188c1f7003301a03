/*
 * setNotification and setTheme ignore their arguments here, and show never calls onError or
 * onCancel; the library applies both settings and reports failed or cancelled shares.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for ShareSDK's share panel (replaces cn.sharesdk.onekeyshare.OnekeyShare). No panel
 * and no network: show() picks the platform named by the static field platform (a test or the
 * start may set it), runs the button listener and the customize callback, and hands the content
 * as sent to the callback's onComplete (on the main looper). The content is kept in lastShared.
 */
public class OnekeyShare {
    public static String platform = Wechat.NAME;
    public static HashMap<String, Object> lastShared;

    final HashMap<String, Object> params = new HashMap<String, Object>();
    PlatformActionListener callback;
    ShareContentCustomizeCallback customizeCallback;
    PlatformListFakeActivity.OnShareButtonClickListener buttonListener;

    public void setNotification(int icon, String title) {
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void setOnShareButtonClickListener(PlatformListFakeActivity.OnShareButtonClickListener listener) {
        this.buttonListener = listener;
    }

    public void show(final Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Platform p = ShareSDK.getPlatform(context, platform);
                if (buttonListener != null) {
                    List<Object> chosen = new ArrayList<Object>();
                    chosen.add(p);
                    buttonListener.onClick(new View(context), chosen);
                }
                HashMap<String, Object> sent = new HashMap<String, Object>(params);
                if (customizeCallback != null) {
                    customizeCallback.onShare(p, new Platform.ShareParams(sent));
                }
                lastShared = sent;
                if (callback != null) {
                    callback.onComplete(p, Platform.ACTION_SHARE, sent);
                }
            }
        });
    }
}
