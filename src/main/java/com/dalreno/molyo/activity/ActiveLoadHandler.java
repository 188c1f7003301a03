/*
 * Handles the reply to an active refresh. The JSON becomes a MolyoResult<Active>, and its body
 * goes to onActiveRefreshed only when parsing gives a result marked successful. A network failure
 * is only logged; unlike the join and delete handlers, nothing is shown to the user.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.bean.Active;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.Logger;

import org.apache.http.Header;

class ActiveLoadHandler extends ApiClient.JsonResponseHandler {

    final ActiveDetailActivity activity;

    ActiveLoadHandler(ActiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Logger.error("statusCode=" + statusCode + ",responseString=" + responseString + ",throwable=" + throwable.toString());
    }

    @Override
    public void handleJson(String responseString) {
        MolyoResult<Active> activeResult =
                fromJson(responseString, new ActiveResultTypeToken(this).getType());
        // A null parse or an unsuccessful result is dropped, leaving the screen as it was.
        if (activeResult != null && activeResult.isSuccess()) {
            activity.onActiveRefreshed(activeResult.body);
        }
    }
}
