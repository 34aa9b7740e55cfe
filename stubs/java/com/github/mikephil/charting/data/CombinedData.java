// Stands in for MPAndroidChart's CombinedData: the bar and scatter data drawn together.
package com.github.mikephil.charting.data;

public class CombinedData {

    private BarData barData;
    private ScatterData scatterData;

    public void setData(BarData data) {
        barData = data;
    }

    public void setData(ScatterData data) {
        scatterData = data;
    }

    public BarData getBarData() {
        return barData;
    }

    public ScatterData getScatterData() {
        return scatterData;
    }
}
