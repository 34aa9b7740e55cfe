// Stands in for MPAndroidChart's ScatterDataSet: points.
package com.github.mikephil.charting.data;

import java.util.List;

public class ScatterDataSet extends DataSet<Entry> {


    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * Ignored here, unlike MPAndroidChart.
     */
    public void setScatterShapeSize(float size) {
    }
}
