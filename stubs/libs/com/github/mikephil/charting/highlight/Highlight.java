// Stand-in for MPAndroidChart (com.github.mikephil.charting).
package com.github.mikephil.charting.highlight;

/**
 * The value a tap selected.
 */
public class Highlight {
    private final float mX, mY;

    public Highlight(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
