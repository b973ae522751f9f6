// Stand-in for iText 5 (com.itextpdf.text), handing on to OpenPDF.
package com.itextpdf.text;

public class Rectangle {
    public static final int NO_BORDER = com.lowagie.text.Rectangle.NO_BORDER;

    final com.lowagie.text.Rectangle inner;

    Rectangle(com.lowagie.text.Rectangle inner) {
        this.inner = inner;
    }
}
