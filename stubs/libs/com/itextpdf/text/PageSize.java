// Stand-in for iText 5 (com.itextpdf.text), handing on to OpenPDF.
package com.itextpdf.text;

public class PageSize {
    public static final Rectangle A0 = new Rectangle(com.lowagie.text.PageSize.A0);
}
