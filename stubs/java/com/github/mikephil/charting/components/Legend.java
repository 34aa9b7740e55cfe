// Stands in for MPAndroidChart's Legend: takes its placement and draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * Only BOTTOM exists here.
     */
    public enum LegendVerticalAlignment { BOTTOM }


    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setDrawInside(boolean drawInside) {
    }
}
