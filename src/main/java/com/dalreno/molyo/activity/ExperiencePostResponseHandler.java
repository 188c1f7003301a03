/*
 * Handles the server reply to posting a new experience. The editor's progress dialog is dismissed
 * on both failure and success. After a successful parsed result, the editor closes, a broadcast
 * announces that experiences changed, and the new experience's detail page opens. The reply body
 * is parsed with Gson through ExperiencePostResultType.
 */
package com.dalreno.molyo.activity;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dalreno.molyo.bean.Experience;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

class ExperiencePostResponseHandler extends TextHttpResponseHandler {
    final ExperiencePostTask task;

    ExperiencePostResponseHandler(ExperiencePostTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString,
                          Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString
                + ",throwable=" + throwable.toString());
        // The network error is shown to the user before the progress dialog is closed.
        AppHelper.showNetworkError(task.activity.getContext(), statusCode, headers, responseString, throwable);
        task.activity.dismissProgress();
    }

    @Override
    public void onProgress(int bytesWritten, int totlasize) {
        super.onProgress(bytesWritten, totlasize);
        // Progress is only logged. For 512 of 2048 bytes the percent is 0.25, and a total of 0
        // gives NaN or Infinity because this is float division.
        Logger.debug("bytesWritten=" + bytesWritten + ",totlasize=" + totlasize + ",percent="
                + bytesWritten * 1.0f / totlasize);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // The dialog is dismissed first, so it closes even when parsing throws or the result is
        // not a success.
        task.activity.dismissProgress();
        Logger.debug("responseString2=" + responseString);

        final TypeToken<MolyoResult<Experience.NewExpeResult>> tokenType = new ExperiencePostResultType(this);
        final MolyoResult<Experience.NewExpeResult> resultWrapper = ApiClient.gson.fromJson(responseString, tokenType.getType());

        // A null or unsuccessful result leaves the editor open with no further message.
        if (null != resultWrapper && resultWrapper.isSuccess()) {
            task.activity.closeActivity();
            AppHelper.broadcastExperienceChanged(task.activity.getContext());

            Logger.debug("gotoExperienceDetailActivityForResult? requestCode=" + task.activity.requestCode);

            // A positive request code opens the detail for a result under that code; zero or a
            // negative code opens it by id only.
            if (task.activity.requestCode > 0) {
                AppHelper.startExperienceDetail(task.activity.getContext(), resultWrapper.body.expId, false, null, task.activity.requestCode);
            } else {
                AppHelper.startExperienceDetailById(task.activity.getContext(), resultWrapper.body.expId);
            }
        }
    }
}
