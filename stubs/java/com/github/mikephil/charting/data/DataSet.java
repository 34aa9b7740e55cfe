// Stands in for MPAndroidChart's DataSet: a labelled list of entries with its colours and axis.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public abstract class DataSet<T extends Entry> {

    private final List<T> values;
    private final String label;
    private int[] colors;
    private YAxis.AxisDependency axisDependency;
    private boolean visible = true;

    public DataSet(List<T> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<T> getValues() {
        return values;
    }

    public String getLabel() {
        return label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setValueTextSize(float size) {
    }
}
