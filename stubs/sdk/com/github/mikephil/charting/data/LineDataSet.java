/*
 * Stand-in for MPAndroidChart 2.x's LineDataSet (charting library, not served): a series drawn as
 * a polyline, with a dot on each point when circles are on.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    protected int mHighLightColor = Color.rgb(255, 187, 115);
    /** In dp. */
    protected float mLineWidth = 1f;
    protected boolean mDrawCircles = true;
    /** Circle radius in dp. */
    protected float mCircleSize = 4f;
    protected int mCircleColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    /** Kept only: the stand-in charts do not highlight. */
    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public void setLineWidth(float width) {
        // Stored as given, unlike MPAndroidChart, which clamps the width to 0.2 to 10 and converts
        // it to pixels.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setCircleSize(float size) {
        mCircleSize = size;
    }

    public float getCircleSize() {
        return mCircleSize;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }
}
