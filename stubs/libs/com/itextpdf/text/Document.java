// Stand-in for iText 5 (com.itextpdf.text), handing on to OpenPDF.
package com.itextpdf.text;

import com.lowagie.text.DocumentException;

public class Document {
    public final com.lowagie.text.Document inner = new com.lowagie.text.Document();

    public boolean setPageSize(Rectangle pageSize) {
        return inner.setPageSize(pageSize.inner);
    }

    public void open() {
        inner.open();
    }

    public boolean add(Element element) throws DocumentException {
        return inner.add(element.getOpenPdfElement());
    }

    /** Writes out the rest of the PDF and closes its stream. */
    public void close() {
        inner.close();
    }
}
