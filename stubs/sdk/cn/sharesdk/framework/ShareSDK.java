/*
 * initSDK and both timeout setters do nothing here; the library initialises itself and applies
 * them.
 */
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's entry point (replaces cn.sharesdk.framework.ShareSDK). No network.
 * Third-party sign-in answers for the account named by userId/userName (set by a test or the
 * start); with userId null every sign-in ends in onError.
 */
public class ShareSDK {
    public static String userId;
    public static String userName;

    static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

    public static void initSDK(Context context) {
    }

    public static void setConnTimeout(int millis) {
    }

    public static void setReadTimeout(int millis) {
    }

    public static Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }
}
