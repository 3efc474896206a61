/*
 * Draws an on/off switch entirely in onDraw from one boolean: a rounded track in the on or off
 * color, with a white spot at the right or left end. Every state change calls invalidate so the
 * next draw shows it. performClick is the single path that both flips the state and notifies the
 * listener.
 */
package com.sollelin.carlife.store.widget.toggle.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮。A tap flips the state and reports it through OnToggleChanged;
 * setToggleOn()/setToggleOff() only change the state and never call the listener.
 */
public class ToggleButton extends View {

    private static final int ON_COLOR = 0xFF4EBB7F;
    private static final int OFF_COLOR = 0xFFDADBDA;
    private static final int SPOT_COLOR = 0xFFFFFFFF;

    /**
     * The paint and rect are reused on every draw instead of being allocated inside onDraw.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mToggleOn;
    private OnToggleChanged mListener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without clickable set, touches would not lead to performClick, so taps could not toggle
        // the switch.
        setClickable(true);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        mListener = onToggleChanged;
    }

    public void setToggleOn() {
        mToggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        mToggleOn = false;
        invalidate();
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick runs, so an OnClickListener set on this view
        // already sees the new value.
        mToggleOn = !mToggleOn;
        invalidate();
        if (mListener != null) {
            mListener.onToggle(mToggleOn);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content: 50dp x 30dp
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps an exact size given by the layout and caps the wanted size at an
        // AT_MOST limit. At a density of 2 the wanted size is 100 x 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Half the shorter side makes the track's ends full semicircles. For a 100 x 60 content
        // area the radius is 30.
        float radius = Math.min(w, h) / 2f;
        // 底色轨道
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(mToggleOn ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // 圆点: right when on, left when off
        float spot = radius * 0.85f;
        // The spot's center sits one radius in from the chosen end. With left 0, w 100 and radius
        // 30 it is at 70 when on and 30 when off, and its radius of 25.5 leaves a margin inside
        // the track.
        float cx = mToggleOn ? left + w - radius : left + radius;
        mPaint.setColor(SPOT_COLOR);
        canvas.drawCircle(cx, top + h / 2f, spot, mPaint);
    }
}
