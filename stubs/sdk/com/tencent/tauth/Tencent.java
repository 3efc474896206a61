/*
 * Stand-in for the Tencent QQ open SDK's Tencent class, which is not served. QQ is not installed
 * here, so every share reports to the listener's onError that QQ is not installed.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    /** The SDK's error code for "QQ client not installed". */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private Tencent() {
    }

    /** The app id would identify the app to QQ; without QQ it is not used. */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
    }
}
