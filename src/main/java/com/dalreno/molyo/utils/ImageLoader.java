/*
 * Gives fixed answers about which loader to use, and does a bounds-only decode that reads an
 * image's pixel size without loading its pixels, then scales that size down to fit.
 */
package com.dalreno.molyo.utils;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Which library the image pickers load local files with (Picasso), and the size to decode a local
 * image at.
 */
public class ImageLoader {

    public static boolean usePicasso() {
        return true;
    }

    public static boolean useGlide() {
        return false;
    }

    /** The image's size scaled down, ratio kept, to fit maxWidth x maxHeight; the bounds when unreadable. */
    public static ImageSize2 calculateSize(File file, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        ImageSize2 size = new ImageSize2();
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            size.width = maxWidth;
            size.height = maxHeight;
            return size;
        }
        // The scale is capped at 1 so small images are never enlarged; for example, 4000x3000
        // fitted into 1080x1920 gives scale 0.27 and a size of 1080x810.
        float scale = Math.min(1f, Math.min(maxWidth * 1f / options.outWidth, maxHeight * 1f / options.outHeight));
        // Clamped to at least 1 so a very thin image does not round to zero.
        size.width = Math.max(1, (int) (options.outWidth * scale));
        size.height = Math.max(1, (int) (options.outHeight * scale));
        return size;
    }

    public static class ImageSize2 {
        public int width;
        public int height;
    }
}
