package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Billing stand-in for the Alipay SDK (replaces com.alipay.sdk.app.PayTask and the Alipay app),
 * called by util.DisplayUtils.startAliPay. pay answers unpaid (resultStatus 6001, cancelled)
 * unless a test has called payNextOrder() first, which makes only the next answer paid (9000).
 */
public class PayTask {
    static boolean nextPaid;

    public static void payNextOrder() {
        nextPaid = true;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Both arguments are ignored here, unlike Alipay's PayTask, which submits orderInfo.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = nextPaid ? "9000" : "6001";
        nextPaid = false;
        return "resultStatus={" + status + "};memo={" + ("9000".equals(status) ? "" : "用户取消") + "};result={}";
    }
}
