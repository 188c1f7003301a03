/*
 * Adjusts share content per platform just before sending. For Sina Weibo, the URL and a fixed
 * attribution are appended to the text. callback then runs for every platform.
 */
package com.dalreno.molyo.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;

final class ShareContentCallback implements ShareContentCustomizeCallback {
    final Runnable callback;

    ShareContentCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams shareParams) {
        if (platform.getName().equals(SinaWeibo.NAME)) {
            // E.g. text "Hi" and URL "u" become "Hi u" followed by the attribution; a null text or
            // URL is concatenated as "null".
            shareParams.setText(shareParams.getText() + " " + shareParams.getUrl() + " (分享自 @sampleapp)");
        }
        if (callback != null) {
            callback.run();
        }
    }
}
