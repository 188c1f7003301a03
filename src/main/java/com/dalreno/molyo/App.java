/*
 * Application subclass that, when created, stores itself in a static field and sets up the shared
 * Universal Image Loader instance with ImageOptions.imageLoaderConfig. The three static getters
 * all return that stored object. A synchronized static flag records whether an activity is
 * currently resumed.
 */
package com.dalreno.molyo;

import android.content.Context;

import com.activeandroid.app.Application;
import com.dalreno.molyo.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class App extends Application {
    static Context context;
    private static boolean appActive;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this assignment runs, getContext, getAppContext and getInstance return null.
        context = this;
        initImageLoader();
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static App getInstance() {
        return (App) context;
    }

    private void initImageLoader() {
        ImageLoader.getInstance().init(ImageOptions.imageLoaderConfig(this));
    }

    public synchronized static boolean isActivityVisible() {
        return appActive;
    }

    public static synchronized void activityResumed() {
        appActive = true;
    }

    public static synchronized void activityPaused() {
        appActive = false;
    }
}
