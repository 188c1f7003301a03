/*
 * Holds shared Universal Image Loader settings: eight display option sets, one per placeholder
 * shape and size, and two builders of the loader's global configuration. Every option set caches
 * in memory and on disk. Each shows the same drawable while loading and after a failure, so a
 * broken URL leaves its placeholder in place. The static fields are built once when the class
 * loads and are shared by every caller.
 */
package com.dalreno.molyo.util;

import android.content.Context;

import com.dalreno.molyo.R;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class ImageOptions {

    /**
     * The option fields are public and not final, so assigning one changes it for every later
     * display call that reads it.
     */
    public static DisplayImageOptions bigHorizontalOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.default_big_horizental_img)
            .showImageOnFail(R.drawable.default_big_horizental_img).build();

    public static DisplayImageOptions bigVerticalOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.default_big_vertical_img)
            .showImageOnFail(R.drawable.default_big_vertical_img).build();

    public static DisplayImageOptions bigSquareOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.default_big_square_img)
            .showImageOnFail(R.drawable.default_big_square_img).build();

    public static DisplayImageOptions smallSquareOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.default_small_square_img)
            .showImageOnFail(R.drawable.default_small_square_img).build();

    public static DisplayImageOptions smallCircleOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.default_small_circle_img)
            .showImageOnFail(R.drawable.default_small_circle_img).build();

    public static DisplayImageOptions mediumCircleOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.default_medium_circle_img)
            .showImageOnFail(R.drawable.default_medium_circle_img).build();

    public static DisplayImageOptions bigCircleOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.default_big_circle_img)
            .showImageOnFail(R.drawable.default_big_circle_img).build();

    public static DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.default_avatar)
            .showImageOnFail(R.drawable.default_avatar).build();

    public static ImageLoaderConfiguration imageLoaderConfig(Context ctx) {

        // The memory cache gets one eighth of the heap limit; e.g. a 64 MB max heap gives an LRU
        // cache of 8388608 bytes (8 MB).
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);

        return new ImageLoaderConfiguration.Builder(ctx)
                .memoryCache(new LruMemoryCache(memoryCacheSize))
                .diskCacheSize(40 * 1024 * 1024)
                .threadPoolSize(5)
                .writeDebugLogs()
                .denyCacheImageMultipleSizesInMemory()
                .build();
    }

    /**
     * Uses the same memory cache, disk cache and pool size as imageLoaderConfig, but without debug
     * logs or the single-size rule. Bitmaps kept in memory are limited to at most 1000 by 1000
     * pixels.
     */
    public static ImageLoaderConfiguration imageLoaderConfigWithCacheOptions(Context ctx) {

        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);

        return new ImageLoaderConfiguration.Builder(ctx)
                .memoryCache(new LruMemoryCache(memoryCacheSize))
                .diskCacheSize(40 * 1024 * 1024)
                .memoryCacheExtraOptions(1000, 1000)
                .threadPoolSize(5)
                .build();
    }

}
