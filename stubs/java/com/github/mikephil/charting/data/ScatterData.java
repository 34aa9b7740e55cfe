// Stands in for MPAndroidChart's ScatterData: the scatter data sets of a chart.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class ScatterData {

    private final List<ScatterDataSet> dataSets = new ArrayList<>();

    public void addDataSet(ScatterDataSet set) {
        dataSets.add(set);
    }

    public List<ScatterDataSet> getDataSets() {
        return dataSets;
    }
}
