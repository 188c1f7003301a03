package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat Pay answer (replaces com.tencent.mm.sdk.modelpay.PayResp); type 5 is
 * the pay type WXPayEntryActivity checks.
 */
public class PayResp extends BaseResp {
    @Override
    public int getType() {
        return 5;
    }
}
