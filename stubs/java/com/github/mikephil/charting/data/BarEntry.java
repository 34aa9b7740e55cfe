// Stands in for MPAndroidChart's BarEntry: a stacked bar at x; y is the sum of the stack.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    /**
     * A null array throws here, unlike MPAndroidChart, which sums it as 0.
     */
    private static float sum(float[] vals) {
        float sum = 0f;
        for (float v : vals) {
            sum += v;
        }
        return sum;
    }

    public float[] getYVals() {
        return yVals;
    }
}
