/*
 * Reports a report request's outcome only by toast. A parsed successful envelope shows the success
 * message. Every other reply shows the failure message. A transport failure logs and shows
 * AppHelper's network error, with no callback involved.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.MolyoResult;

import org.apache.http.Header;

final class ReportResponseHandler extends ApiClient.JsonResponseHandler {
    final Context context;

    ReportResponseHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.logError("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(context, statusCode, headers, responseString, throwable);
    }

    @Override
    public void handleJson(String json) {
        MolyoResult status = ApiClient.gson.fromJson(json, new ReportResultType(this).getType());
        // A null parse, as from an empty reply, counts as failure and shows the fail toast.
        if (status != null && status.isSuccess()) {
            ToastUtils.showToastRes(context, R.string.report_success);
        } else {
            ToastUtils.showToastRes(context, R.string.report_fail);
        }
    }
}
