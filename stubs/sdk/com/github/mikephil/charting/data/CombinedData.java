/*
 * Stand-in for MPAndroidChart 2.x's CombinedData (charting library, not served): x labels shared
 * by the data put into it. As in the library, setData(BarData) adds the bar data's sets to this
 * object's data sets.
 */
package com.github.mikephil.charting.data;

import java.util.Arrays;

public class CombinedData extends ChartData<DataSet<? extends Entry>> {

    private BarData mBarData;

    public CombinedData(String[] xVals) {
        super(Arrays.asList(xVals));
    }

    public void setData(BarData data) {
        mBarData = data;
        mDataSets.addAll(data.getDataSets());
    }

    public BarData getBarData() {
        return mBarData;
    }
}
