/*
 * Opens another activity with an explicit intent that carries no extras.
 */
package com.sollelin.carlife.store.util;

import android.app.Activity;
import android.content.Intent;

/**
 * 界面跳转工具类
 *
 */
public class StartActivityUtil {

    /**
     * 不带参数、不带动画地打开 cls（动画由调用者自己设置）
     */
    public static void startToclassDefualt(Activity activity, Class<?> cls) {
        // The activity itself serves as the intent's context, so the new screen opens in the
        // caller's task.
        activity.startActivity(new Intent(activity, cls));
    }
}
