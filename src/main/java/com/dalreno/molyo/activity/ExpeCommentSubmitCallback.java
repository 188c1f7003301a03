/*
 * Reply handler for posting an experience comment. A network failure is logged, shown through
 * AppHelper and ends the progress indicator. A reply ends progress, is parsed as a comment result
 * and, when it succeeds, toasts and closes the screen with the new comment's id.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;

import org.apache.http.Header;

class ExpeCommentSubmitCallback extends ApiClient.JsonResponseHandler {
    final NewCommentActivity activity;

    ExpeCommentSubmitCallback(NewCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(activity.getContext(), statusCode, headers, responseString, throwable);
        // Progress is dismissed last here, after the error has been shown.
        activity.dismissProgress();
    }

    @Override
    public void handleJson(String content) {
        activity.dismissProgress();
        // A fresh ExpeCommentSubmitTypeToken supplies the generic type to Gson on each reply.
        MolyoResult<Active.ActiveCommentResponse> response = ApiClient.gson.fromJson(content, new ExpeCommentSubmitTypeToken(this).getType());
        // Both a null parse and an unsuccessful status are dropped silently, so the screen stays
        // as it is.
        if (response != null && response.isSuccess()) {
            ToastUtils.showToast(activity.getContext(), R.string.comment_success);
            activity.finishWithCommentId(response.body.id);
        }
    }
}
