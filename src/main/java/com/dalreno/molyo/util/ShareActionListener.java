/*
 * Turns ShareSDK results into toasts. An error toasts a missing-WeChat message or a general share
 * failure. Completion toasts a fixed success text, and a cancel does nothing.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.dalreno.molyo.R;

import java.util.HashMap;

final class ShareActionListener implements PlatformActionListener {
    final Context context;

    ShareActionListener(Context context) {
        this.context = context;
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Logger.log("onError:" + t);
        // A null throwable is only logged, with no toast; WechatClientNotExistException gets its
        // own message, and every other throwable gets the general failure message.
        if (t != null) {
            if (t instanceof WechatClientNotExistException) {
                ToastUtils.showToastRes(context, R.string.wechat_not_found);
            } else {
                ToastUtils.showToastRes(context, R.string.share_fail);
            }
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Logger.log("onComplete  action=" + action);
        // Fixed text rather than a string resource, so it does not follow the app's localized
        // strings.
        ToastUtils.showToast(context, "分享成功");
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }
}
