/*
 * Formats chart numbers with thousands grouping and no decimal places, then appends a fixed
 * suffix. Data-point values always get the suffix, but axis labels get it only off the X axis and
 * only for values above zero.
 */
package com.dalnoria.integritygoadmin.lyout;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class MyValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat;
    private String suffix;

    public MyValueFormatter(String suffix,int type) {
        if (type == 0) {
            mFormat = new DecimalFormat("###,###,###,##0");
        } else {
            mFormat = new DecimalFormat("###,###,###,##0");
        }
        this.suffix = suffix;
    }

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + suffix;
    }

    /**
     * With suffix "%": 1500 gives "1,500%" on a Y axis but "1,500" on the X axis, while 0 and -3
     * give "0" and "-3" with no suffix.
     */
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (axis instanceof XAxis) {
            return mFormat.format(value);
        } else if (value > 0) {
            return mFormat.format(value) + suffix;
        } else {
            return mFormat.format(value);
        }
    }
}
