/*
 * Stand-in for the Umeng auto-update SDK's UmengUpdateAgent, which is not served. It is an update
 * service that always answers "no update": update(Context) reports UpdateStatus.No to the
 * registered UmengUpdateListener on the main thread. The setters only store their values.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static boolean deltaUpdate;
    private static boolean updateAutoPopup = true;
    private static UmengUpdateListener updateListener;
    private static UmengDialogButtonListener dialogListener;

    public static void setDeltaUpdate(boolean delta) {
        deltaUpdate = delta;
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
        updateAutoPopup = autoPopup;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
        dialogListener = listener;
    }

    /** Checks for an update. The answer is always "no update", so no dialog is ever shown. */
    public static void update(Context context) {
        final UmengUpdateListener listener = updateListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateReturned(UpdateStatus.No, null);
            }
        });
    }

    /**
     * Shows the dialog for an available update. The stand-in never reports one, so there is
     * nothing to show.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
