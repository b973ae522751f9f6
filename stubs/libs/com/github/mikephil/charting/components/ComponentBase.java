// Stand-in for MPAndroidChart (com.github.mikephil.charting).
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

/**
 * What every part of a chart has: its text size (dp) and typeface.
 */
public abstract class ComponentBase {
    private float mTextSize = 10f;
    private Typeface mTypeface;

    /** Only the left and x axes, description and legend are drawn, always. */
    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }
}
