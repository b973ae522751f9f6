// Stand-in for iText 5 (com.itextpdf.text), handing on to OpenPDF.
package com.itextpdf.text.pdf;

import java.awt.Color;

/**
 * A text colour, as OpenPDF's java.awt.Color.
 */
public class GrayColor {
    public static final GrayColor BLACK = new GrayColor(Color.BLACK);
    public static final GrayColor BLUE = new GrayColor(Color.BLUE);

    private final Color color;

    private GrayColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }
}
