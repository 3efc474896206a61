/*
 * Stand-in for MPAndroidChart 2.x's BarDataSet (charting library, not served): a series drawn as
 * bars in the set's color.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
