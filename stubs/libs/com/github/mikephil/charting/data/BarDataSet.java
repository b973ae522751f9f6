// Stand-in for MPAndroidChart (com.github.mikephil.charting).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * A labelled list of bars with their colours and value text settings.
 */
public class BarDataSet {
    private List<BarEntry> mValues;
    private final String mLabel;
    private float mValueTextSize = 17f;
    private int mValueTextColor = Color.BLACK;
    private int mColor = Color.rgb(140, 234, 255);
    private int mHighLightColor = Color.BLACK;
    private ValueFormatter mValueFormatter;

    public BarDataSet(List<BarEntry> values, String label) {
        // A null list stays null here, where the library puts an empty list in its place.
        mValues = values;
        mLabel = label;
    }

    public void setValues(List<BarEntry> values) {
        mValues = values;
    }

    public List<BarEntry> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    /** The set is always drawn. */
    public void setVisible(boolean visible) {
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        mValueTextSize = size;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * Unset, this gives null here, while the library returns its default formatter.
     */
    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }
}
