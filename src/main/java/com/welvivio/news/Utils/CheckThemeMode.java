/*
 * Reads the "isNight" flag from the app's default shared preferences, returning false when it has
 * never been stored.
 */
package com.welvivio.news.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class CheckThemeMode {

    public static boolean isDark(Context context){
        SharedPreferences sharePref = PreferenceManager.getDefaultSharedPreferences(context);
        return sharePref.getBoolean("isNight", false);
    }

}
