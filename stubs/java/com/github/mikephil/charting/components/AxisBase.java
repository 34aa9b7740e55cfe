// Stands in for MPAndroidChart's AxisBase: keeps the axis settings and label formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private int labelCount;
    private float granularity;
    private float axisMinimum;
    private float spaceMin;
    private float spaceMax;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setSpaceMin(float space) {
        spaceMin = space;
    }

    public float getSpaceMin() {
        return spaceMin;
    }

    public void setSpaceMax(float space) {
        spaceMax = space;
    }

    public float getSpaceMax() {
        return spaceMax;
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
