/*
 * Unlike the library's, not a Platform.
 */
package cn.sharesdk.tencent.qq;

/**
 * Stand-in for ShareSDK's QQ platform name (replaces cn.sharesdk.tencent.qq.QQ).
 */
public class QQ {
    public static final String NAME = "QQ";
}
