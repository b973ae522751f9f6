// Stand-in for MPAndroidChart (com.github.mikephil.charting).
package com.github.mikephil.charting.components;

/**
 * The key of the data sets: a form in each set's colour and its label, in a row under the chart.
 */
public class Legend extends ComponentBase {
    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { HORIZONTAL }

    public enum LegendForm { SQUARE }

    private float mFormSize = 8f;
    private float mXEntrySpace = 6f;

    /** The legend is always a row of square forms at the lower right. */
    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    /** The legend always sits under the chart's content. */
    public void setDrawInside(boolean drawInside) {
    }

    public void setForm(LegendForm form) {
    }

    /** In dp. */
    public void setFormSize(float size) {
        mFormSize = size;
    }

    public float getFormSize() {
        return mFormSize;
    }

    /** Space (dp) between the form and its label. */
    public void setXEntrySpace(float space) {
        // In MPAndroidChart this spaces entries; setFormToTextSpace sets this gap.
        mXEntrySpace = space;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }
}
