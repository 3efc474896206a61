package com.sollelin.carlife.store.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具类
 * 
 */
public class ToastUtil {
    /**
     * 显示Toast消息
     * 
     * @param context context
     * @param message message
     */
    public static void show(Context context, String message) {
        // Plain text shows briefly. The resource overload below shows a long toast.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 显示Toast消息
     * 
     * @param context context
     * @param message message resourceId
     */
    public static void show(Context context, int message) {
        // getString throws Resources.NotFoundException for an unknown id.
        Toast.makeText(context, context.getString(message), Toast.LENGTH_LONG).show();
    }
}
