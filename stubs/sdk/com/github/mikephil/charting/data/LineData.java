/*
 * Stand-in for MPAndroidChart 2.x's LineData (charting library, not served): x labels and a line
 * data set.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

    public LineData(List<String> xVals, LineDataSet dataSet) {
        super(xVals);
        addDataSet(dataSet);
    }
}
