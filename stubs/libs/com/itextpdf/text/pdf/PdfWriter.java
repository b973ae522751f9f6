// Stand-in for iText 5 (com.itextpdf.text), handing on to OpenPDF.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.lowagie.text.DocumentException;

import java.io.OutputStream;

public class PdfWriter {

    /** Attaches a writer so that the document is written to out as PDF. */
    public static PdfWriter getInstance(Document document, OutputStream out) throws DocumentException {
        com.lowagie.text.pdf.PdfWriter.getInstance(document.inner, out);
        return new PdfWriter();
    }
}
