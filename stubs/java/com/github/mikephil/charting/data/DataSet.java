// Stands in for MPAndroidChart's DataSet: a list of entries with its colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * Unlike MPAndroidChart, ignores the label and the axis, visibility and value-text setters.
 */
public abstract class DataSet<T extends Entry> {

    private final List<T> values;
    private int[] colors;

    public DataSet(List<T> values, String label) {
        this.values = values;
    }

    public List<T> getValues() {
        return values;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setVisible(boolean visible) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }
}
