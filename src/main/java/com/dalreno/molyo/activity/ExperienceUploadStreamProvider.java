/*
 * Gives the upload code a stream for each file by returning the editor's compressed version of it
 * instead of the raw file contents.
 */
package com.dalreno.molyo.activity;

import com.dalreno.molyo.api.ApiUrls.ExperienceUrls;

import java.io.File;
import java.io.InputStream;

class ExperienceUploadStreamProvider implements ExperienceUrls.FileStreamProvider {
    final NewExperienceActivity activity;

    ExperienceUploadStreamProvider(NewExperienceActivity activity) {
        this.activity = activity;
    }

    @Override
    public InputStream openStream(File file) {
        return activity.compressImage(file);
    }
}
