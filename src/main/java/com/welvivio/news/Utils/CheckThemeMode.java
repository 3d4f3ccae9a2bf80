package com.welvivio.news.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the "isNight" flag from the default shared preferences; false when the key was never
 * written.
 */
public class CheckThemeMode {

    public static boolean isDark(Context context){
        boolean hasil = false;
        SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(context);
        hasil = sharePref.getBoolean("isNight", false);

         return hasil ? hasil : false;
    }

}
