/*
 * Handles the server's reply to a join toggle on the detail screen. A successful
 * MolyoResult<BooleanResponse> carries the new state, which is pushed to the activity before the
 * active is reloaded. A not-exists result shows a toast, and a network failure is logged and
 * reported through AppHelper.showNetworkError.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.bean.BooleanResponse;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;

import org.apache.http.Header;

class BooleanResponseHandler extends ApiClient.JsonResponseHandler {

    final ActiveDetailActivity activity;

    BooleanResponseHandler(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
        AppHelper.showNetworkError(activity.getContext(), statusCode, headers, responseString, throwable);
    }

    @Override
    public void handleJson(String responseString) {
        MolyoResult<BooleanResponse> booleanResult =
                fromJson(responseString, new BooleanResultTypeToken(this).getType());
        if (booleanResult != null) {
            if (booleanResult.isSuccess()) {
                // The state is applied first, then the join buttons are redrawn with it, then
                // loadActive fetches the active again.
                activity.onJoinToggled(booleanResult.body.isTrue());
                activity.updateJoinButtons(booleanResult.body.isTrue(), false);
                activity.loadActive();
            } else if (booleanResult.notExists()) {
                ToastUtils.show(activity.getContext(), "活动不存在");
            }
        }
    }
}
