// Stand-in for MPAndroidChart (com.github.mikephil.charting).
package com.github.mikephil.charting.components;

/**
 * MPAndroidChart's default position is top.
 */
public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    /** The labels are always under the bars. */
    public void setPosition(XAxisPosition position) {
    }
}
