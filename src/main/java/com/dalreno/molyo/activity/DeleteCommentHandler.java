/*
 * Handles the reply to deleting one comment. position is the list index captured when the row was
 * tapped. It is passed to onCommentDeleted only when the server reports success; any other parsed
 * outcome shows a failure toast.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;

import org.apache.http.Header;

class DeleteCommentHandler extends ApiClient.JsonResponseHandler {

    final ActiveDetailActivity activity;
    final int position;

    DeleteCommentHandler(ActiveDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
        activity.dismissProgress();
        AppHelper.showNetworkError(activity.getContext(), statusCode, headers, responseString, throwable);
    }

    @Override
    public void handleJson(String responseString) {
        // The progress is dismissed first on both paths, so it closes whether the request fails,
        // the JSON does not parse or the server refuses the delete.
        activity.dismissProgress();
        // A raw MolyoResult suffices because only the success flag is checked.
        MolyoResult commentMolyoResult =
                fromJson(responseString, new DeleteCommentTypeToken(this).getType());
        if (commentMolyoResult != null && commentMolyoResult.isSuccess()) {
            ToastUtils.show(activity.getContext(), "删除成功");
            activity.onCommentDeleted(position);
        } else {
            ToastUtils.show(activity.getContext(), "删除失败");
        }
    }
}
