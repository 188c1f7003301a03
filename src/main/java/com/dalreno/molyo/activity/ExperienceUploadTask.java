/*
 * Runnable that uploads an experience's title, content, image URL and files, taking the shop from
 * the editor.
 */
package com.dalreno.molyo.activity;

import java.io.File;

class ExperienceUploadTask implements Runnable {
    final NewExperienceActivity activity;
    final String title;
    final String content;
    final String imageUrl;
    final File[] files;

    ExperienceUploadTask(NewExperienceActivity activity, String title, String content, String imageUrl, File[] files) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.files = files;
    }

    @Override
    public void run() {
        // chosenShop is read when run executes, not when the task is built, so the shop chosen at
        // that moment is the one uploaded.
        activity.upload(title, activity.chosenShop, content, imageUrl, files);
    }
}
