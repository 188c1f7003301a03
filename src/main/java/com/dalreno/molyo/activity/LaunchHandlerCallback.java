/*
 * Handler callback that waits for two launch signals. Message 1 sets initialized, message 3 sets
 * locationReady, and whichever comes second calls enterNextScreen, in either order.
 */
package com.dalreno.molyo.activity;

import android.os.Handler;
import android.os.Message;

class LaunchHandlerCallback implements Handler.Callback {
    final LaunchActivity activity;

    LaunchHandlerCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.initialized = true;
                if (activity.locationReady) {
                    activity.enterNextScreen();
                }
                break;

            case 3:
                activity.locationReady = true;
                if (activity.initialized) {
                    activity.enterNextScreen();
                }
                break;

        }
        // Returning false lets the Handler also run its own handleMessage; other what values pass
        // through untouched.
        return false;
    }
}
