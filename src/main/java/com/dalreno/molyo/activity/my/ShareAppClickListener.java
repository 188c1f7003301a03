/*
 * Shares the app on tap: copies the launcher icon into the Pictures directory, then passes its
 * path with a fixed title, text and link to AppHelper.shareContent. If the copy throws
 * IOException, nothing is shared and the stack trace is printed.
 */
package com.dalreno.molyo.activity.my;

import android.view.View;

import com.dalreno.molyo.util.AppHelper;

import java.io.File;
import java.io.IOException;

class ShareAppClickListener implements View.OnClickListener {
    final MyMoreActivity activity;

    ShareAppClickListener(MyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            File imgFile = activity.saveLauncherIconToPictures();
            if (imgFile != null
                    && imgFile.exists()
                    && imgFile.isFile()) {
                AppHelper.shareContent(activity.getContext(), "我在使用墨柚app", "随时发现同城高品质的店，懂生活、有情调、晒品位", imgFile.getAbsolutePath(), "http://www.sharesite.example/app/share/toShare");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
