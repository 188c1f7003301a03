/*
 * Checks that the many preference helper names on ToastUtils are aliases over one store. For
 * strings, ints and booleans, a value written through one name is read back through another. The
 * third test registers a change listener through the same helpers, then counts which keys it hears
 * before it is unregistered and after.
 */
package com.dalreno.molyo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalreno.molyo.util.ToastUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Every preference method name of ToastUtils writes and reads the one store. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    /**
     * Every helper call gets this same application context, so the store a value lands in is
     * chosen by the helpers, not by the caller.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringKeysUnderEveryName() {
        // Each key is written through one put alias and read through a different get alias, so an
        // alias that used another store would fail its read.
        ToastUtils.putPref(context, "k1", "a");
        ToastUtils.putPreference(context, "k2", "b");
        ToastUtils.savePreference(context, "k3", "c");
        ToastUtils.saveString(context, "k4", "d");
        assertEquals("a", ToastUtils.getPreference(context, "k1", null));
        assertEquals("b", ToastUtils.getPref(context, "k2", null));
        assertEquals("c", ToastUtils.getPref(context, "k3", null));
        assertEquals("d", ToastUtils.getPreference(context, "k4", null));
        // After null is written, the read expects null, which is also the default it passes.
        ToastUtils.putPref(context, "k1", null);
        assertNull(ToastUtils.getPref(context, "k1", null));
    }

    @Test
    public void intAndBooleanKeysUnderEveryName() {
        ToastUtils.putInt(context, "PREFE_KEY_msg_unread_count", 3);
        // The same stored value is read through two different int getters.
        assertEquals(3, ToastUtils.getPrefInt(context, "PREFE_KEY_msg_unread_count", 0));
        assertEquals(3, ToastUtils.getIntPref(context, "PREFE_KEY_msg_unread_count", 0));
        // The int 0 picks putPref's int overload. The default of -1 in the next read tells a
        // stored 0 apart from a missing key.
        ToastUtils.putPref(context, "PREFE_KEY_msg_unread_count", 0);
        assertEquals(0, ToastUtils.getIntPreference(context, "PREFE_KEY_msg_unread_count", -1));
        ToastUtils.putIntPref(context, "PREFE_KEY_disturb_start_hour", 22);
        ToastUtils.saveIntPref(context, "PREFE_KEY_last_version_code", 7);
        assertEquals(22, ToastUtils.getIntPref(context, "PREFE_KEY_disturb_start_hour", 0));
        assertEquals(7, ToastUtils.getIntPreference(context, "PREFE_KEY_last_version_code", -1));
        // This key is never written in the test, so the default of -1 comes back.
        assertEquals(-1, ToastUtils.getIntPreference(context, "PREFE_KEY_new_guide_version_code", -1));
        ToastUtils.putBooleanPref(context, "PREFE_KEY_show_notifaction_of_all", false);
        // The default passed is true, so a result of false shows that the stored value was read.
        assertFalse(ToastUtils.getBooleanPref(context, "PREFE_KEY_show_notifaction_of_all", true));
    }

    @Test
    public void registeredListenerHearsWritesUntilUnregistered() {
        final List<String> keys = new ArrayList<String>();
        // The listener only records the key of each change it is told about.
        SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
                keys.add(key);
            }
        };
        // Registered before any write, so both of the next two writes must be heard.
        ToastUtils.registerPrefListener(context, listener);
        ToastUtils.putPref(context, "PREFE_KEY_current_chosen_cityid", "guangzhou");
        ToastUtils.putInt(context, "PREFE_KEY_msg_unread_count", 5);
        ToastUtils.unregisterPrefListener(context, listener);
        // This write comes after unregistering, so it must not be heard; that makes the count
        // exactly 2.
        ToastUtils.putInt(context, "PREFE_KEY_msg_unread_count", 6);
        assertEquals(2, keys.size());
        assertTrue(keys.contains("PREFE_KEY_current_chosen_cityid"));
        assertTrue(keys.contains("PREFE_KEY_msg_unread_count"));
    }
}
