/*
 * Adds nothing to LinearLayout: both constructors only delegate, so it lays out its children
 * exactly as a LinearLayout would.
 */
package com.sollelin.carlife.store.widget.adaptive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 布局容器。The layouts use it as a plain LinearLayout (no percent attributes are set).
 */
public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
