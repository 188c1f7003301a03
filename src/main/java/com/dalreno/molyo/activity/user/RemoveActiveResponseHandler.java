/*
 * Handles the reply to a remove request for one active. Failures are logged and reported as a
 * network error, leaving the list unchanged. A successful reply whose body's isFalse() is true
 * shows the removal toast and drops the item from the adapter; an unsuccessful reply for which
 * notExists() is true shows the not-exists toast; any other outcome shows nothing.
 */
package com.dalreno.molyo.activity.user;

import com.dalreno.molyo.R;
import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;

import org.apache.http.Header;

class RemoveActiveResponseHandler extends ApiClient.JsonResponseHandler {
    final UserActiveListAcitivity activity;
    /**
     * The item to drop once the server confirms; removeFromAdapter matches it by id, not by
     * reference.
     */
    final Active.JoinedActive active;
    RemoveActiveResponseHandler(UserActiveListAcitivity activity, Active.JoinedActive item) {
        this.activity = activity;
        this.active = item;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("statusCode=" + statusCode
                + ",responseString=" + responseString + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(activity.getContext(), statusCode, headers, responseString, throwable);
    }

    @Override
    public void handleJson(String json) {
        Logger.debug("json=" + json);
        MolyoResult<BooleanResponse> result = ApiClient.gson.fromJson(json,
                new BooleanResponseTypeToken(this).getType());
        // A null result, as Gson returns for empty input, is ignored with no message.
        if (result != null) {
            if (result.isSuccess()) {
                if (result.body.isFalse()) {
                    ToastUtils.show(activity.getContext(), R.string.remove_active_success);
                    // 由于只是从列表中移除而不需要刷新列表，故只需要从adapter中去除其对象即可
                    activity.removeFromAdapter(active);
                }
            } else {
                if (result.notExists()) {
                    ToastUtils.show(activity.getContext(), R.string.active_not_exists);
                }
            }
        }
    }
}
