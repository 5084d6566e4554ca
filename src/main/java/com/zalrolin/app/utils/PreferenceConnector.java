/*
 * Reads and writes string settings in the one private preferences file named by PREF_NAME, which
 * the launch screen, player, settings screen and analytics all use.
 */
package com.zalrolin.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceConnector {
    public static final String PREF_NAME = "VIDEO_APP_PREFERENCES";

    public static void writeString(Context context, String key, String value) {
        // commit writes synchronously, so the value is stored by the time writeString returns.
        getPreferences(context).edit().putString(key, value).commit();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
