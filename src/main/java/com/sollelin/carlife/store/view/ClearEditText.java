/*
 * Keeps the clear icon in the right compound drawable slot in step with focus and text length,
 * rechecking it on every text change and every focus change. A tap released over that icon clears
 * the text. Left, top and bottom drawables set elsewhere are preserved.
 */
package com.sollelin.carlife.store.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.sollelin.carlife.store.R;

/**
 * 带清除按钮的输入框: while it has focus and text, the clear icon (delete_selector) shows at the right end;
 * tapping it clears the text.
 */
public class ClearEditText extends EditText {

    private Drawable mClearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // 18 dp converted to pixels with truncation, e.g. 27 px at density 1.5; bounds must be set
        // because setCompoundDrawables does not size the drawable itself.
        int size = (int) (18 * getResources().getDisplayMetrics().density);
        mClearDrawable = getResources().getDrawable(R.drawable.delete_selector);
        mClearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean visible = hasFocus() && length() > 0;
        Drawable[] d = getCompoundDrawables();
        // The drawable is swapped only when visibility actually changes, not on every keystroke;
        // comparing by identity works because the same instance is always used.
        if ((d[2] == mClearDrawable) != visible) {
            setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] == mClearDrawable) {
            float x = event.getX();
            // The hit area spans the icon and the drawable padding beside it, from the width minus
            // the total right padding up to the width minus the plain right padding.
            if (x >= getWidth() - getTotalPaddingRight() && x <= getWidth() - getPaddingRight()) {
                // setText fires onTextChanged, which hides the icon again; returning true consumes
                // the release so the base class does not also handle it.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
