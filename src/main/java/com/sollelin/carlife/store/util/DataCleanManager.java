/*
 * Resets all of the app's stored preferences by finding every preference file on disk and clearing
 * each one through the SharedPreferences API.
 */
package com.sollelin.carlife.store.util;

import android.content.Context;

import java.io.File;

/**
 * 本应用数据清除管理
 *
 */
public class DataCleanManager {

    /**
     * 清除本应用所有的 SharedPreferences（/data/data/包名/shared_prefs 下的每个文件）
     */
    public static void cleanSharedPreference(Context context) {
        File dir = new File(context.getApplicationInfo().dataDir, "shared_prefs");
        File[] files = dir.listFiles();
        // listFiles returns null when the directory is missing or unreadable; then there is
        // nothing to clear.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".xml")) {
                // Strips the four-character ".xml" suffix to get the preference name, e.g.
                // carlife_store.xml becomes carlife_store; commit writes synchronously.
                context.getSharedPreferences(name.substring(0, name.length() - 4),
                        Context.MODE_PRIVATE).edit().clear().commit();
            }
        }
    }
}
