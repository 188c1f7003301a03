/*
 * Unlike the library's, not a Platform.
 */
package cn.sharesdk.sina.weibo;

/**
 * Stand-in for ShareSDK's Sina Weibo platform name (replaces cn.sharesdk.sina.weibo.SinaWeibo).
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
