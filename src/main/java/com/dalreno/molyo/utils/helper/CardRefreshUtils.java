/*
 * Keeps a per-user count of unread wallet messages in preferences, through ToastUtils' int
 * preference helpers. getUnreadMessageCount reads it, clearUnreadMessages sets it to zero, and
 * refresh asks the server and stores its answer. The request is asynchronous, so readers see the
 * old count until the response handler has written the new one.
 */
package com.dalreno.molyo.utils.helper;

import android.content.Context;

import com.dalreno.molyo.api.ApiUrls;
import com.dalreno.molyo.bean.MolyoResult;
import com.dalreno.molyo.util.ApiClient;
import com.dalreno.molyo.util.AppHelper;
import com.dalreno.molyo.util.Logger;
import com.dalreno.molyo.util.ToastUtils;
import com.google.gson.reflect.TypeToken;

import org.apache.http.Header;

/**
 * The logged-in user's count of unread wallet messages, kept in the preferences so that screens
 * listening to them (red points) follow it; refresh asks the server for it.
 */
public class CardRefreshUtils {

    /**
     * Appending the id from AppHelper.getLoggedInUserId gives each account its own entry, so after
     * a user switch the count is read from another key instead of the previous user's.
     */
    static String key(Context context) {
        return "PREF_KEY_wallet_unread_count_" + AppHelper.getLoggedInUserId(context);
    }

    public static int getUnreadMessageCount(Context context) {
        return ToastUtils.getIntPref(context, key(context), 0);
    }

    public static void clearUnreadMessages(Context context) {
        ToastUtils.putIntPref(context, key(context), 0);
    }

    public static void refresh(final Context context) {
        if (!AppHelper.isLoggedIn(context)) {
            return;
        }
        ApiClient.get(ApiUrls.Trade.unreadMessageCount(), new ApiClient.JsonResponseHandler() {
            @Override
            public void handleJson(String json) {
                MolyoResult<Integer> result = fromJson(json, new TypeToken<MolyoResult<Integer>>() {
                }.getType());
                // Only a successful reply with a non-null body overwrites the count; a failed,
                // unparsable or empty reply keeps the earlier value.
                if (result != null && result.isSuccess() && result.body != null) {
                    ToastUtils.putIntPref(context, key(context), result.body);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Logger.error("statusCode=" + statusCode + ",responseString=" + responseString);
            }
        });
    }
}
