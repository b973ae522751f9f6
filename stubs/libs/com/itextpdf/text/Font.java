// Stand-in for iText 5 (com.itextpdf.text), handing on to OpenPDF.
package com.itextpdf.text;

import com.itextpdf.text.pdf.GrayColor;

public class Font {
    public static final int NORMAL = com.lowagie.text.Font.NORMAL;
    public static final int BOLD = com.lowagie.text.Font.BOLD;

    public enum FontFamily {
        HELVETICA(com.lowagie.text.Font.HELVETICA);

        final int openPdf;

        FontFamily(int openPdf) {
            this.openPdf = openPdf;
        }
    }

    final com.lowagie.text.Font inner;

    public Font(FontFamily family, float size, int style, GrayColor color) {
        inner = new com.lowagie.text.Font(family.openPdf, size, style, color.getColor());
    }
}
