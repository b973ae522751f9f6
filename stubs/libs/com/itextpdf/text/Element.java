// Stand-in for iText 5 (com.itextpdf.text), handing on to OpenPDF.
package com.itextpdf.text;

/**
 * Something a Document can take; the alignment constants are OpenPDF's.
 */
public interface Element {
    int ALIGN_CENTER = com.lowagie.text.Element.ALIGN_CENTER;
    int ALIGN_MIDDLE = com.lowagie.text.Element.ALIGN_MIDDLE;

    /** The OpenPDF element that is written. */
    com.lowagie.text.Element getOpenPdfElement();
}
