/*
 * Fetches unread message counts into preferences. A successful reply stores the total and the two
 * separate counts through ToastUtils.putInt, then passes the body to callback.onSuccess. A
 * not-logged-in reply calls onFinish and logs the user out through AppHelper. A null parse or a
 * transport failure only calls onFinish, and other failed replies do nothing. No network error is
 * shown on any path.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.bean.PushMessage;

import org.apache.http.Header;

final class UnreadCountResponseHandler extends ApiClient.JsonResponseHandler {
    final AppHelper.Callback callback;
    final Context context;

    UnreadCountResponseHandler(AppHelper.Callback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void handleJson(String json) {
        Logger.log("json=" + json);
        MolyoResult<PushMessage.MsgUnreadCount> status = ApiClient.gson.fromJson(json, new UnreadCountResultType(this).getType());
        if (status != null) {
            if (status.isSuccess()) {

                int responseCount = status.body.responseCount;
                int nocticeCount = status.body.noticeCount;
                // The total key stores the sum; e.g. 3 responses and 2 notices store 5 under the
                // total key, 2 under the follow-and-praise key and 3 under the response key.
                int unreadCount = responseCount + nocticeCount;
                ToastUtils.putInt(context, "PREFE_KEY_msg_unread_count", unreadCount);
                ToastUtils.putInt(context, "PREFE_KEY_msg_unread_follow_and_praise_count", status.body.noticeCount);
                ToastUtils.putInt(context, "PREFE_KEY_msg_unread_response_count", status.body.responseCount);

                if (callback != null) {
                    callback.onSuccess(status.body);
                }
            } else {
                // Only the not-logged-in case is acted on; any other server error leaves the
                // callback uncalled.
                if (status.notLogin()) {
                    if (callback != null) {
                        callback.onFinish();
                    }
                    AppHelper.logout(context);
                }
            }
        } else {
            if (callback != null) {
                callback.onFinish();
            }
        }
    }
}
