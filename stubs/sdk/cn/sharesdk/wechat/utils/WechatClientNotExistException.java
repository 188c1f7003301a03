package cn.sharesdk.wechat.utils;

/**
 * Stand-in for ShareSDK's "WeChat app not installed" error (replaces
 * cn.sharesdk.wechat.utils.WechatClientNotExistException). The stand-in never raises it.
 */
public class WechatClientNotExistException extends Exception {
}
