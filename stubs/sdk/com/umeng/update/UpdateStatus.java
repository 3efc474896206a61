/*
 * Stand-in for the Umeng auto-update SDK's UpdateStatus codes, which are not served. No (1) is
 * the SDK's "no update" code, the only answer the stand-in UmengUpdateAgent gives
 * (SettingActivity shows "已经是最新的了!" for it).
 */
package com.umeng.update;

public class UpdateStatus {
    public static final int No = 1;
}
