/*
 * Stand-in for the Tencent QQ open SDK's IUiListener, which is not served. The stand-in Tencent
 * only ever calls onError.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
