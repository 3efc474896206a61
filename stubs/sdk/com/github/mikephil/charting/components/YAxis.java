/*
 * Stand-in for MPAndroidChart 2.x's YAxis (charting library, not served). The stand-in charts
 * scale the values from zero to the largest value and draw labelCount grid lines for the left
 * axis; the range settings are only kept.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    protected final AxisDependency mAxisDependency;
    protected float mAxisMaxValue = Float.NaN;
    protected float mAxisMinValue = Float.NaN;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected boolean mStartAtZero = true;
    protected float mSpaceBottom = 10f;
    protected boolean mDrawLimitLinesBehindData;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaxValue = max;
    }

    public void setAxisMinValue(float min) {
        mAxisMinValue = min;
    }

    /**
     * Exactly count grid lines are drawn whether force is set or not, while MPAndroidChart without
     * force picks rounded steps near the count.
     */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = count;
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public void setSpaceBottom(float percent) {
        mSpaceBottom = percent;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }
}
