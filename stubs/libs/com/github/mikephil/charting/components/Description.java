// Stand-in for MPAndroidChart (com.github.mikephil.charting).
package com.github.mikephil.charting.components;

import android.graphics.Paint;

/**
 * A text drawn at the lower right of the chart's content.
 */
public class Description extends ComponentBase {
    private String mText = "Description Label";
    private Paint.Align mTextAlign = Paint.Align.RIGHT;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setTextAlign(Paint.Align align) {
        mTextAlign = align;
    }

    public Paint.Align getTextAlign() {
        return mTextAlign;
    }
}
