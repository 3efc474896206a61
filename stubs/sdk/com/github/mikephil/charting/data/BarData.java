/*
 * Stand-in for MPAndroidChart 2.x's BarData (charting library, not served): bar data sets. Made
 * without x labels, as the app does, it takes them from the CombinedData it is put into.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

public class BarData extends ChartData<BarDataSet> {

    public BarData() {
        super(new ArrayList<String>());
    }
}
