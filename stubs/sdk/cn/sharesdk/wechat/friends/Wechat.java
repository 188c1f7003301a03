/*
 * Unlike the library's, not a Platform.
 */
package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's WeChat platform name (replaces cn.sharesdk.wechat.friends.Wechat).
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
