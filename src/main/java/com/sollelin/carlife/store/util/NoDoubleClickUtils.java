/*
 * Debounces taps: isDoubleClick returns true when called within 500 ms of its previous call, and
 * initLastClickTime clears the stamp so the next call counts as a fresh click.
 */
package com.sollelin.carlife.store.util;

/**
 * 为防止按钮快速点击，需要设置按钮点击无效
 */
public class NoDoubleClickUtils {
    private static long lastClickTime;
    private static final int SPACE_TIME = 500;
    public static void initLastClickTime(){
        lastClickTime=0;
    }
    public synchronized static boolean isDoubleClick() {
        boolean isClick2;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (timeD <= SPACE_TIME) {
            isClick2 = true;
        } else {
            isClick2 = false;
        }
        lastClickTime = currentTime;
        return isClick2;
    }
}
