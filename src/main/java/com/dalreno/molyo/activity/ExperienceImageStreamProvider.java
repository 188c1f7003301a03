/*
 * Supplies upload streams for image files by having the editor compress each file, so callers read
 * the compressed data rather than the raw file.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.api.ApiUrls.ExperienceUrls;

import java.io.File;
import java.io.InputStream;

class ExperienceImageStreamProvider implements ExperienceUrls.FileStreamProvider {
    final NewExperienceActivity activity;

    ExperienceImageStreamProvider(NewExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public InputStream openStream(File file) {
        return activity.compressImage(file);
    }
}
