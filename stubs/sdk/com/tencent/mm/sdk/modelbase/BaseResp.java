package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK response base (replaces com.tencent.mm.sdk.modelbase.BaseResp).
 */
public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String openId;
    public String transaction;

    public abstract int getType();
}
