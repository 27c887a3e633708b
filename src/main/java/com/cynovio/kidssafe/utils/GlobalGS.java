/*
 * Static helpers read and write values in the app's default SharedPreferences, turning any
 * exception into a default value on reads and ignoring it on writes. Integer settings come either
 * from stored ints (GetSettingInt) or from stored strings parsed on read (gsInt), so a key must be
 * read with the helper that matches how it was written; ss writes strings only.
 */
package com.cynovio.kidssafe.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// Functions for accessing settings using Preference Manager
public class GlobalGS {
    /**
     * Returns true when the key is absent or the read throws, for example when the key holds a
     * non-boolean value.
     */
    public static Boolean GetSplashScreen(Context context) {
        boolean isshow=true;

        try {
            isshow = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_show_splash_screen", true);
        }catch (Exception e){}
        return isshow;
    }

    public static Boolean GetSettingBool(Context context, String key) {
        boolean lsSetting = false;
        try {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            lsSetting = sharedPreferences.getBoolean(key, false);
        } catch (Exception e) {
            lsSetting = false;
        }
        return lsSetting;
    }

    /**
     * The default arrives as a string and is parsed before the read. If it is not numeric, the
     * NumberFormatException is caught, and the parse in the catch throws again, this time to the
     * caller.
     */
    public static int GetSettingInt(Context context, String key, String defaultvalue) {
        int lsSetting=0;

        try {
            lsSetting = PreferenceManager.getDefaultSharedPreferences(context).getInt(key, Integer.parseInt(defaultvalue));
        } catch (Exception e) {
            lsSetting = Integer.parseInt(defaultvalue);
        }
        return lsSetting;
    }

    public static String gs(Context context, String key, String defaultvalue) {
        String lsSetting = defaultvalue;
        try {
            lsSetting = PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultvalue);
        } catch (Exception e) {}

        return lsSetting;
    }

    /**
     * Reads a string and parses it outside the try, so a stored "15" gives 15, while a stored
     * non-numeric string throws NumberFormatException to the caller.
     */
    public static int gsInt(Context context, String key, String defaultvalue) {
        String lsSetting = defaultvalue;
        try {
            lsSetting = PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultvalue);
        } catch (Exception e) {}
        return Integer.parseInt(lsSetting);
    }
    public static Boolean gsBool(Context context, String key, Boolean defaultvalue) {
        Boolean lsSetting = defaultvalue;
        try {
            lsSetting = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultvalue);
        } catch (Exception e) {}

        return lsSetting;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background. Any
     * exception is dropped, so a failed save goes unreported.
     */
    public static void ss(Context context, String key, String value) {
        try{
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = sharedPreferences.edit();
            e.putString(key, value);
            e.apply();
        }catch (Exception e){

        }
    }

    public static void ds(Context context, String key) {
        try{
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor e = sharedPreferences.edit();
            e.remove(key);
            e.apply();
        }catch (Exception e){

        }
    }
}
