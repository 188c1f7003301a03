/*
 * SSOSetting ignores its argument here, while the library uses it to switch single sign-on off;
 * showUser never contacts a platform.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform (replaces cn.sharesdk.framework.Platform). showUser answers on
 * the main looper for ShareSDK.userId/userName, or calls onError when no account is set.
 */
public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    final String name;
    final PlatformDb db = new PlatformDb();
    PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.token != null;
    }

    public void removeAccount() {
        db.userId = null;
        db.token = null;
        db.expiresIn = 0;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        final PlatformActionListener l = listener;
        final String userId = ShareSDK.userId;
        final String userName = ShareSDK.userName;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    if (l != null) {
                        l.onError(Platform.this, ACTION_USER_INFOR, new Throwable("no account"));
                    }
                    return;
                }
                db.userId = userId;
                db.token = "token-" + name + "-" + userId;
                db.expiresIn = 7200L;
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("nickname", userName);
                if (l != null) {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            }
        });
    }

    /** What a share sends; filled by OnekeyShare. */
    public static class ShareParams {
        final HashMap<String, Object> map;

        public ShareParams(HashMap<String, Object> map) {
            this.map = map;
        }

        public String getText() {
            return (String) map.get("text");
        }

        public void setText(String text) {
            map.put("text", text);
        }

        public String getUrl() {
            return (String) map.get("url");
        }
    }
}
