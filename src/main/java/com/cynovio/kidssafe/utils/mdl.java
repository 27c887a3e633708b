package com.cynovio.kidssafe.utils;

import java.util.Random;

// Helpers for the ad classes
public class mdl {
    public static boolean adsDisabled = false;

    /**
     * A random number from min to max, both included.
     */
    public static int getRandomNumber(int min, int max) {
        // min 3 and max 5 give 3, 4 or 5. If max is below min, nextInt throws.
        return min + new Random().nextInt(max - min + 1);
    }

    public static void Log(String msg) {
        GlobalSettings.Log(msg);
    }
}
