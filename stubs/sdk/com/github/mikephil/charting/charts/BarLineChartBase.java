/*
 * Stand-in for MPAndroidChart 2.x's chart base classes (Chart / BarLineChartBase; charting
 * library, not served). It keeps the data it is given (getData()) and the settings, and draws
 * plainly: the border, the left axis's grid lines, bars for bar data sets, a polyline with dots
 * for line data sets, the values and the x labels, all scaled from zero to the largest value.
 * Without data it draws the no-data text. There is no touch handling and no animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends ViewGroup {

    protected T mData;
    protected String mNoDataText = "No chart data available.";
    protected String mNoDataTextDescription;
    protected String mDescription = "Description";
    protected boolean mTouchEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoom;
    /**
     * Kept only: this stub paints no grid background, unlike MPAndroidChart, which fills the plot
     * area when it is set.
     */
    protected boolean mDrawGridBackground = true;
    protected boolean mDrawBorders;
    protected int mBorderColor = Color.BLACK;
    protected int mAnimationMillisX;
    protected int mAnimationMillisY;

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Legend mLegend = new Legend();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** No animation: the durations are kept and the chart is drawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        mAnimationMillisX = durationMillisX;
        mAnimationMillisY = durationMillisY;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A chart has no child views.
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dp = getResources().getDisplayMetrics().density;
        mPaint.setTypeface(null);
        mPaint.setTextSize(12 * dp);
        mPaint.setStyle(Paint.Style.FILL);

        if (mData == null || mData.getDataSetCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            if (mNoDataTextDescription != null && mNoDataTextDescription.length() > 0) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f + mPaint.getTextSize() * 1.5f, mPaint);
            }
            return;
        }

        float left = getPaddingLeft() + 8 * dp;
        float right = getWidth() - getPaddingRight() - 8 * dp;
        float top = getPaddingTop() + 16 * dp;
        float bottom = getHeight() - getPaddingBottom() - 20 * dp;
        if (right <= left || bottom <= top) {
            return;
        }

        // One slot per x label (or per x index when there are fewer labels).
        int slots = mData.getXValCount();
        // The y range is always zero to the largest value (1 when none is positive), whatever the
        // axes' min, max and start-at-zero settings, unlike MPAndroidChart, which derives it from
        // the data and those settings.
        float max = 0f;
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) {
                slots = Math.max(slots, e.getXIndex() + 1);
                max = Math.max(max, e.getVal());
            }
        }
        if (max <= 0f) {
            max = 1f;
        }
        float slot = (right - left) / Math.max(slots, 1);

        // Only the left axis gets grid lines, and no axis draws its line or y labels in this stub,
        // unlike MPAndroidChart, which draws both axes' lines and labels.
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled() && mAxisLeft.getLabelCount() > 1) {
            mPaint.setColor(mAxisLeft.getGridColor());
            int n = mAxisLeft.getLabelCount();
            for (int i = 0; i < n; i++) {
                float y = bottom - (bottom - top) * i / (n - 1);
                canvas.drawLine(left, y, right, y, mPaint);
            }
        }

        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            List<? extends Entry> entries = set.getYVals();
            if (set instanceof BarDataSet) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                for (Entry e : entries) {
                    float x = left + slot * e.getXIndex();
                    float y = bottom - (bottom - top) * e.getVal() / max;
                    canvas.drawRect(x + slot * 0.15f, y, x + slot * 0.85f, bottom, mPaint);
                }
            } else if (set instanceof LineDataSet) {
                LineDataSet line = (LineDataSet) set;
                mPaint.setColor(line.getColor());
                mPaint.setStrokeWidth(line.getLineWidth() * dp);
                float px = 0f;
                float py = 0f;
                for (int i = 0; i < entries.size(); i++) {
                    Entry e = entries.get(i);
                    float x = left + slot * (e.getXIndex() + 0.5f);
                    float y = bottom - (bottom - top) * e.getVal() / max;
                    if (i > 0) {
                        canvas.drawLine(px, py, x, y, mPaint);
                    }
                    px = x;
                    py = y;
                }
                mPaint.setStrokeWidth(0f);
                if (line.isDrawCirclesEnabled()) {
                    mPaint.setColor(line.getCircleColor());
                    for (Entry e : entries) {
                        float x = left + slot * (e.getXIndex() + 0.5f);
                        float y = bottom - (bottom - top) * e.getVal() / max;
                        canvas.drawCircle(x, y, line.getCircleSize() * dp, mPaint);
                    }
                }
            }

            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize() * dp);
                mPaint.setTypeface(set.getValueTypeface());
                mPaint.setTextAlign(Paint.Align.CENTER);
                for (Entry e : entries) {
                    float x = left + slot * (e.getXIndex() + 0.5f);
                    float y = bottom - (bottom - top) * e.getVal() / max;
                    // Values are written with String.valueOf, so 3 shows as 3.0, while
                    // MPAndroidChart formats them through the data set's value formatter.
                    canvas.drawText(String.valueOf(e.getVal()), x, y - 4 * dp, mPaint);
                }
                mPaint.setTypeface(null);
                mPaint.setTextSize(12 * dp);
            }
        }

        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextAlign(Paint.Align.CENTER);
            List<String> labels = mData.getXVals();
            for (int i = 0; i < labels.size(); i++) {
                canvas.drawText(labels.get(i), left + slot * (i + 0.5f), bottom + 15 * dp, mPaint);
            }
        }

        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            canvas.drawRect(left, top, right, bottom, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
        }

        if (mDescription != null && mDescription.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, right, getHeight() - getPaddingBottom() - 2 * dp, mPaint);
        }
    }
}
