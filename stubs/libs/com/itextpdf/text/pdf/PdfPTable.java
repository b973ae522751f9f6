// Stand-in for iText 5 (com.itextpdf.text), handing on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Element;

/**
 * A table whose cells flow row by row, numColumns to a row.
 */
public class PdfPTable implements Element {
    private final com.lowagie.text.pdf.PdfPTable inner;

    public PdfPTable(int numColumns) {
        inner = new com.lowagie.text.pdf.PdfPTable(numColumns);
    }

    public PdfPCell addCell(PdfPCell cell) {
        inner.addCell(cell.inner);
        return cell;
    }

    @Override
    public com.lowagie.text.Element getOpenPdfElement() {
        return inner;
    }
}
