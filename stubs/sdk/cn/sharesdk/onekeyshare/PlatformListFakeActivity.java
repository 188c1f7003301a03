package cn.sharesdk.onekeyshare;

import android.view.View;

import java.util.List;

/**
 * Stand-in holding the share panel's button listener type (replaces
 * cn.sharesdk.onekeyshare.PlatformListFakeActivity).
 */
public class PlatformListFakeActivity {
    public interface OnShareButtonClickListener {
        void onClick(View v, List<Object> checkPlatforms);
    }
}
