package com.dalnoria.integritygoadmin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.uitls.FileUtils;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A PDF given by path is shown under its title and shared from the title bar. */
public class CommonPDFActivityTest extends AppTestCase {

    @Test
    public void showsAndSharesGivenPdf() throws Exception {
        File file = new File(FileUtils.getFileDirectory(RuntimeEnvironment.getApplication()), "report.pdf");
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph("Report"));
        document.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonPDFActivity.class)
                .putExtra(CommonPDFActivity.INTENT_DATA_PATH, file.getPath());

        CommonPDFActivity named = start(CommonPDFActivity.class, new Intent(intent).putExtra(CommonPDFActivity.INTENT_DATA_TITLE, "月報表"));
        assertEquals("月報表", text(named, R.id.tv_title));
        CommonPDFActivity screen = start(CommonPDFActivity.class, intent);
        assertEquals("report.pdf", text(screen, R.id.tv_title));

        click(screen.findViewById(R.id.iv_share));
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("report.pdf", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        click(screen.findViewById(R.id.iv_back));
        assertTrue(screen.isFinishing());
    }
}
