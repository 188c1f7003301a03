/*
 * Gathers static helpers the app calls from many places: a shared Gson, toasts posted to the main
 * thread, typed reads and writes on one private preferences file, device and package information,
 * intent and keyboard helpers, and small parsers and validators. Many public methods are aliases
 * that forward to one implementation, so a change to behaviour belongs in the method at the end of
 * that chain. Preference writes use commit, so they finish before the call returns.
 */
package com.dalreno.molyo.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dalreno.molyo.App;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The app's Gson, device and app strings, toasts, and the preference store. All preference
 * methods use one SharedPreferences file; a key is always written and read with one value type
 * (String, int or boolean).
 */
public class ToastUtils {

    /**
     * Each adapter is registered for both the boxed and the primitive type because Gson looks up
     * adapters by exact type. Registering only Integer.class would leave int fields to Gson's
     * default handling.
     */
    public static Gson gson = new GsonBuilder()
            .registerTypeAdapter(Boolean.class, new BooleanAdapter())
            .registerTypeAdapter(boolean.class, new BooleanAdapter())
            .registerTypeAdapter(Integer.class, new IntegerAdapter())
            .registerTypeAdapter(int.class, new IntegerAdapter())
            .registerTypeAdapter(Float.class, new FloatAdapter())
            .registerTypeAdapter(float.class, new FloatAdapter())
            .create();

    /**
     * The name of the single preferences file that prefs() opens, private to the app.
     */
    private static final String PREFS_NAME = "molyo_prefs";

    // ---- toasts: posted to the main thread, so they may be called from any thread; the duration
    // overload, which the posted runnables call, shows at once and is for the main thread only

    public static void showToast(Context context, String text) {
        MainHandler.getHandler().post(new ShowToastTextRunnable(context, text));
    }

    public static void showToast(Context context, int resId) {
        MainHandler.getHandler().post(new ShowToastResRunnable(context, resId));
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * show, showText, showToastRes, showShort and toast are aliases. All of them go through the
     * posting overloads, so none of them shows the toast before returning.
     */
    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showText(Context context, String text) {
        showToast(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showShort(Context context, int resId) {
        showToast(context, resId);
    }

    public static void toast(Context context, int resId) {
        showToast(context, resId);
    }

    // ---- preferences

    private static SharedPreferences prefs(Context context) {
        // The lookup runs on every call. Android caches SharedPreferences per file name, so all
        // these calls share one in-memory store and one set of listeners.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getPref(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * getPreference is an alias kept beside getPref. The two read the same key in the same file.
     */
    public static String getPreference(Context context, String key, String defValue) {
        return getPref(context, key, defValue);
    }

    /** A null value removes the key. */
    public static void putPref(Context context, String key, String value) {
        // commit() writes to disk synchronously and blocks the calling thread until the write
        // ends. Its boolean result, which reports success, is dropped here.
        prefs(context).edit().putString(key, value).commit();
    }

    /**
     * This stores an int, so the key must be read back with getIntPref. Reading it with getPref
     * throws ClassCastException.
     */
    public static void putPref(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void putPreference(Context context, String key, String value) {
        putPref(context, key, value);
    }

    public static void savePreference(Context context, String key, String value) {
        putPref(context, key, value);
    }

    public static void saveString(Context context, String key, String value) {
        putPref(context, key, value);
    }

    /**
     * getInt throws ClassCastException when the key holds another type, such as a String saved by
     * putPref(String). A missing key gives defValue.
     */
    public static int getIntPref(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static int getIntPreference(Context context, String key, int defValue) {
        return getIntPref(context, key, defValue);
    }

    public static int getPrefInt(Context context, String key, int defValue) {
        return getIntPref(context, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // putIntPref, saveIntPref and putPref(int) all end here, so they all write with the same
        // synchronous commit.
        prefs(context).edit().putInt(key, value).commit();
    }

    public static void putIntPref(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static void saveIntPref(Context context, String key, int value) {
        putInt(context, key, value);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBooleanPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * SharedPreferences holds listeners only weakly. The caller must keep its own reference to the
     * listener, or the listener can be collected and stop receiving changes.
     */
    public static void registerPrefListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs(context).registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterPrefListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs(context).unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static void registerListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        registerPrefListener(context, listener);
    }

    public static void unregisterListener(Context context, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        unregisterPrefListener(context, listener);
    }

    // ---- device and app

    public static String getDevice() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceId() {
        // The lookup goes through App.getContext() rather than a passed-in context. The value is
        // the per-device ANDROID_ID from the secure settings.
        return Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAppVersion() {
        return getVersionName(App.getContext());
    }

    public static String getChannel() {
        // Returns null when the manifest lacks this meta-data key, as getMetaData shows.
        return getMetaData(App.getContext(), "UMENG_CHANNEL");
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package name is looked up, so NameNotFoundException is not expected.
            // It is rethrown unchecked instead of producing a null PackageInfo.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /** Returns null when the manifest has no such meta-data. */
    public static String getMetaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            // The manifest parser can store meta-data as Integer, Boolean or Float, so
            // String.valueOf is used instead of getString. A numeric value such as 1001 comes back
            // as "1001" rather than null.
            return metaData == null || metaData.get(key) == null ? null : String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isDebugMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    // ---- intents and input

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, which are the
        // ones an implicit startActivity can reach.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        return isIntentAvailable(context, intent);
    }

    public static void vibrate(Context context, long millis) {
        // getSystemService can return null when the device has no such service, hence the check.
        // vibrate(long) needs the VIBRATE permission in the manifest.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The window token comes from view, so the view must be attached to a window. Flags 0
            // hide the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideKeyboard(context, view);
    }

    // ---- misc

    /** File path of a content:// or file:// image uri; null when it has none. */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Takes the first row's DATA column. The result is null when the cursor has no rows,
            // and the cursor is closed in finally even if getString throws.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Largest power of two that keeps both sides at least the requested size. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Doubles the factor while both halved sides still reach the request. For example, a
        // 4000x3000 image with a 500x500 request goes 1 → 2 (2000x1500) → 4 (1000x750), and stops
        // before 8, where 375 < 500. This needs outWidth and outHeight from a bounds-only decode
        // and requested sizes above zero.
        while (options.outHeight / (inSampleSize * 2) >= reqHeight && options.outWidth / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static boolean isMobile(String mobile) {
        // matches() must cover the whole string: exactly 11 ASCII digits with a leading 1.
        // "12345678901" passes. "+8612345678901", "1234567890" and null fail.
        return mobile != null && mobile.matches("1\\d{10}");
    }

    public static boolean isValidMobile(String mobile) {
        return isMobile(mobile);
    }

    public static boolean isMobileNumber(String mobile) {
        return isMobile(mobile);
    }

    public static boolean isDigits(String text) {
        // The + rejects an empty string. \d here matches only ASCII 0-9.
        return text != null && text.matches("\\d+");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }
}
