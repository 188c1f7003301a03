package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK request base (replaces com.tencent.mm.sdk.modelbase.BaseReq).
 */
public abstract class BaseReq {
}
