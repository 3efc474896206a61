/*
 * Thin AlertDialog subclass that only forwards three constructors: one taking cancelability and a
 * cancel listener, a plain one, and a protected one taking a theme resource id, usable only from
 * subclasses or this package.
 */
package com.sollelin.carlife.store.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CommonAlertDialog extends AlertDialog {

    /**
     * 自定义dialog
     * @param context           上下文
     * @param cancelable        是否可以取消
     * @param cancelListener    监听
     *
     */
    public CommonAlertDialog(Context context, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public CommonAlertDialog(Context context) {
        super(context);
    }

    protected CommonAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    
    
    
}
