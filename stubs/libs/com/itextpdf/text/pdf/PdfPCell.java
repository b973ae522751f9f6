// Stand-in for iText 5 (com.itextpdf.text), handing on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Paragraph;

public class PdfPCell {
    final com.lowagie.text.pdf.PdfPCell inner;

    public PdfPCell(Paragraph paragraph) {
        inner = new com.lowagie.text.pdf.PdfPCell(paragraph.inner);
    }

    public void setColspan(int colspan) {
        inner.setColspan(colspan);
    }

    public void setBorder(int border) {
        inner.setBorder(border);
    }

    public void setFixedHeight(float height) {
        inner.setFixedHeight(height);
    }

    public void setVerticalAlignment(int alignment) {
        inner.setVerticalAlignment(alignment);
    }

    public void setHorizontalAlignment(int alignment) {
        inner.setHorizontalAlignment(alignment);
    }
}
