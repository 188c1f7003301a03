package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for the share panel's per-platform hook (replaces
 * cn.sharesdk.onekeyshare.ShareContentCustomizeCallback).
 */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
