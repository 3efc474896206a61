/*
 * Stand-in for the Umeng auto-update SDK's UmengUpdateListener, which is not served. The
 * stand-in UmengUpdateAgent always reports UpdateStatus.No with a null response.
 */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
