/*
 * Stand-in for the Umeng auto-update SDK's UmengDialogButtonListener, which is not served. The
 * stand-in never shows an update dialog, so it is never called.
 */
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
