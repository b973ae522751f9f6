// Stand-in for iText 5 (com.itextpdf.text), handing on to OpenPDF.
package com.itextpdf.text;

public class Paragraph {
    public final com.lowagie.text.Paragraph inner;

    public Paragraph(String text) {
        inner = new com.lowagie.text.Paragraph(text);
    }

    public Paragraph(String text, Font font) {
        inner = new com.lowagie.text.Paragraph(text, font.inner);
    }
}
