package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Getui push SDK (replaces com.igexin.sdk.PushManager and its service). No
 * network. initialize sends what the service would: a broadcast with action ACTION (register
 * the push receiver for it), extra int "action" 10002 and String "clientid" = clientId.
 * deliverPayload sends a pushed message the same way: "action" 10001 and byte[] "payload".
 */
public class PushManager {
    public static final String ACTION = "com.igexin.sdk.action.PUSH";
    public static String clientId = "getui-stub-cid-0001";

    static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
    }

    /**
     * Returns the fixed clientId and ignores context, even before initialize has run; the real SDK
     * gives null until its service has registered the device.
     */
    public String getClientid(Context context) {
        return clientId;
    }

    public static void deliverPayload(Context context, byte[] payload, String taskId, String messageId) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("payload", payload);
        intent.putExtra("taskid", taskId);
        intent.putExtra("messageid", messageId);
        context.sendBroadcast(intent);
    }
}
