package com.dalnoria.integritygoadmin.uitls;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain settings of the app (keys in constant/PrefConstants), kept in one preferences file.
 */
public class PreferencesUtil {

    /**
     * Renaming this file loses every stored setting.
     */
    public static final String PREF_SP = "integrity_pref";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(PREF_SP, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key was never written.
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // commit() writes to disk on the calling thread before it returns; its false result is
        // ignored.
        getSp(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }
}
