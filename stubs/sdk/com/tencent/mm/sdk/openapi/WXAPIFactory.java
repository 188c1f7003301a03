package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

/**
 * Billing stand-in for the WeChat SDK (replaces com.tencent.mm.sdk.openapi.WXAPIFactory and the
 * WeChat app). sendReq(PayReq) answers at once, as WeChat would, by starting
 * <package>.wxapi.WXPayEntryActivity; its handleIntent hands the handler a pay BaseResp. The
 * answer is unpaid (ERR_USER_CANCEL) unless a test has called payNextOrder() first, which makes
 * only the next answer paid (ERR_OK).
 */
public class WXAPIFactory {
    static boolean nextPaid;

    public static void payNextOrder() {
        nextPaid = true;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // PayReq fields go unchecked here, though the real SDK's checkArgs rejects empty
                // ones, such as an empty sign.
                if (!(req instanceof PayReq)) {
                    return false;
                }
                int errCode = nextPaid ? PayResp.ErrCode.ERR_OK : PayResp.ErrCode.ERR_USER_CANCEL;
                nextPaid = false;
                String pkg = context.getPackageName();
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXPayEntryActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("wxstub_pay_errcode", errCode);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("wxstub_pay_errcode")) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("wxstub_pay_errcode", PayResp.ErrCode.ERR_USER_CANCEL);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
