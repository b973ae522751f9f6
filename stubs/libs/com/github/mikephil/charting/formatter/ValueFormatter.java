// Stand-in for MPAndroidChart (com.github.mikephil.charting).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns values into the texts of axis labels and bar values; override what should differ.
 */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    /** The label of an axis; axis may be null. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** The value drawn on a bar (called with a null axis). */
    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
