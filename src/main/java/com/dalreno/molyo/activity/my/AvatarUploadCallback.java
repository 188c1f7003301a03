/*
 * Gives the upload a stream over the given file, and a file that cannot be opened yields null
 * instead of an exception.
 */
package com.dalreno.molyo.activity.my;

import com.dalreno.molyo.api.ApiUrls;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Opens the cropped avatar file for the upload.
 */
class AvatarUploadCallback implements ApiUrls.ExperienceUrls.FileStreamProvider {

	final MyEditProfileActivity activity;

	AvatarUploadCallback(MyEditProfileActivity activity) {
		this.activity = activity;
	}

	@Override
	public InputStream openStream(File file) {
		try {
			// The stream is returned open, and nothing here closes it.
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			return null;
		}
	}
}
