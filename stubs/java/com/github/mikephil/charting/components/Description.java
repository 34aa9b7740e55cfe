// Stands in for MPAndroidChart's chart description label.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
