/*
 * Adds nothing to RelativeLayout: both constructors only delegate, so its children are placed by
 * the usual RelativeLayout rules.
 */
package com.sollelin.carlife.store.widget.adaptive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 布局容器。The layouts use it as a plain RelativeLayout (no percent attributes are set).
 */
public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
