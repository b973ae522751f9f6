// Stand-in for MPAndroidChart (com.github.mikephil.charting).
package com.github.mikephil.charting.highlight;

/**
 * The selection a tap made; the marker reads the selected entry itself.
 */
public class Highlight {
}
