/*
 * Reads and writes boolean flags in the single private preferences file named by FILE_NAME.
 */
package com.sollelin.carlife.store.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，所有值都存在同一个文件里
 *
 */
public class SharedPreferenceUtil {

    /**
     * DataCleanManager.cleanSharedPreference clears this file along with every other preferences
     * file.
     */
    private static final String FILE_NAME = "carlife_store";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, boolean value) {
        // commit blocks until the value is written to disk.
        getPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }
}
