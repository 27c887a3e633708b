/*
 * Checks GlobalGS preference helpers against Robolectric's application context: storing, reading
 * with a default, removing, and reading ints that were stored either as strings or as real ints.
 */
package com.cynovio.kidssafe.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalGSTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void settingsAreStoredReadAndRemoved() {
        GlobalGS.ss(context, "home", "https://example.org/");
        assertEquals("https://example.org/", GlobalGS.gs(context, "home", "none"));
        // Once the key is removed, gs gives back the supplied default.
        GlobalGS.ds(context, "home");
        assertEquals("none", GlobalGS.gs(context, "home", "none"));

        GlobalGS.ss(context, "delay", "12");
        // gsInt parses the stored string "12" into the int 12.
        assertEquals(12, GlobalGS.gsInt(context, "delay", "60"));
        // A string where an int is asked for falls back to the default.
        assertEquals(60, GlobalGS.GetSettingInt(context, "delay", "60"));
        // Stores a true int in the default shared preferences, the store GetSettingInt is expected
        // to read.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("count", 7).apply();
        assertEquals(7, GlobalGS.GetSettingInt(context, "count", "60"));
    }
}
