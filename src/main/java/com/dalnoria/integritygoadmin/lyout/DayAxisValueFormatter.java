package com.dalnoria.integritygoadmin.lyout;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * X-axis labels of the month bars: bar index 0..11 reads as month "1".."12" (also through
 * getAxisLabel, whose axis may be null in XYMarkerView).
 */
public class DayAxisValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates, so 3.0 gives "4" and index 11 gives "12".
        return String.valueOf((int) value + 1);
    }
}
