// Stands in for MPAndroidChart's BarData: the bar data sets of a chart (default bar width 0.85).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {

    private final List<IBarDataSet> dataSets;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public float getBarWidth() {
        return 0.85f;
    }

    /**
     * Ignored here; MPAndroidChart colors every set's values.
     */
    public void setValueTextColor(int color) {
    }
}
