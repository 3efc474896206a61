/*
 * An indeterminate progress spinner; both constructors switch on indeterminate mode after super,
 * so it overrides any XML setting and never shows a fraction.
 */
package com.sollelin.carlife.store.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的圆形进度条(不确定进度)。Callers only show and hide it.
 */
public class MaterialProgressBar extends ProgressBar {

    public MaterialProgressBar(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public MaterialProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
