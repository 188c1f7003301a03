/*
 * Response handler for submitting a new comment. On a network failure it logs, shows the error and
 * hides the progress indicator. On a reply it parses a comment result and, if that result
 * succeeds, shows a toast and finishes the screen with the new comment id.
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

class CommentSubmitCallback extends ApiClient.JsonResponseHandler {
    final NewCommentActivity activity;

    CommentSubmitCallback(NewCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(activity.getContext(), statusCode, headers, responseString, throwable);
        // Progress is hidden on both the failure path and the reply path.
        activity.dismissProgress();
    }

    @Override
    public void handleJson(String content) {
        activity.dismissProgress();
        // Parsing comes after dismissProgress, so an exception while parsing still leaves progress
        // hidden.
        MolyoResult<Active.ActiveCommentResponse> response = ApiClient.gson.fromJson(content, new CommentSubmitTypeToken(this).getType());
        // A null parse or a failed status leaves the screen open and shows nothing.
        if (response != null && response.isSuccess()) {
            ToastUtils.showToast(activity.getContext(), R.string.comment_success);
            activity.finishWithCommentId(response.body.id);
        }
    }
}
