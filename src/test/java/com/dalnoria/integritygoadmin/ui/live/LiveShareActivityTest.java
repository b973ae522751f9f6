/*
 * Tests the month table screen, which has one row per member with a column per day of the month
 * and a sum column, and its PDF share. Each test first seeds the fake server's store through
 * note() or by adding maps directly. It then calls open(), so the screen's first load already sees
 * the data. Cell positions are worked out from the month's length: each row has a name cell, one
 * cell per day, then a sum cell and the name again.
 */
package com.dalnoria.integritygoadmin.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.uitls.FileUtils;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;

import java.io.File;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The month table: a row per member with the notes of each day and their sum, shared as a PDF. */
public class LiveShareActivityTest extends AppTestCase {

    /**
     * Read once when the class loads, so the day offsets and the expected columns in every test
     * come from the same date.
     */
    private static final LocalDate TODAY = LocalDate.now();

    private LiveShareActivity screen;
    private View table;

    /**
     * Tests call this only after seeding the store, so the screen's first load includes their
     * data. It returns once the table shows any text.
     */
    private void open() {
        login();
        screen = start(LiveShareActivity.class);
        table = screen.findViewById(R.id.vht_table);
        waitFor(() -> !texts(table).isEmpty());
    }

    /** Adds a note of the member the given number of days from today. */
    private void note(String customerId, long day) {
        // Copies the first stored note as a template so every other field stays valid, then
        // overwrites only the member and the day offset.
        Map<String, Object> note = new HashMap<>(server.store.list("notes").get(0));
        note.put("customer_id", customerId);
        note.put("day", day);
        server.store.list("notes").add(note);
    }

    @Test
    public void monthTableByMonthAndDepartment() {
        // Taking the 1st of this month and going back one day gives the last day of last month,
        // whatever that month's length.
        LocalDate lastMonthEnd = TODAY.withDayOfMonth(1).minusDays(1);
        // An offset of minus today's day number always lands on last month's last day. On the
        // 15th, for example, the offset is -15, which is the day before the 1st.
        note("13", -TODAY.getDayOfMonth());
        open();
        YearMonth month = YearMonth.now();
        // Days plus three cells: the leading name, the day cells, the sum and the trailing name. A
        // 30-day month gives 33 cells a row.
        int cols = month.lengthOfMonth() + 3;
        assertEquals(TODAY.format(DateTimeFormatter.ofPattern("yyyy年MM月")), text(screen, R.id.tv_time));
        List<String> t = texts(table);
        // Five rows of cells: the header row and four member rows.
        assertEquals(5 * cols, t.size());
        assertEquals("Name|" + TODAY.withDayOfMonth(1).format(DateTimeFormatter.ofPattern("dd/MM")), String.join("|", t.subList(0, 2)));
        assertEquals("Sum|Name", String.join("|", t.subList(cols - 2, cols)));
        assertEquals("1.何志強", t.get(cols));
        // Day d sits at column d, because column 0 holds the name. So this is today's cell in the
        // first member row.
        assertEquals("2", t.get(cols + TODAY.getDayOfMonth()));
        // The expected sum depends on the date: from the 8th on, one more of this member's seeded
        // notes falls inside the month.
        assertEquals(TODAY.getDayOfMonth() > 7 ? "3" : "2", t.get(2 * cols - 2));
        assertEquals("何志強", t.get(2 * cols - 1));

        screen.findViewById(R.id.tv_time).performClick();
        choose(lastMonthEnd.format(DateTimeFormatter.ofPattern("yyyy年MM月")));
        int lastCols = lastMonthEnd.getDayOfMonth() + 3;
        waitFor(() -> texts(table).size() == 5 * lastCols);
        t = texts(table);
        assertEquals("3.林家豪", t.get(3 * lastCols));
        // Row 3 starts at 3*lastCols, and the last day is column lastCols-3, giving 4*lastCols-3.
        // The sum follows at 4*lastCols-2. The note added above shows there as 1 on both.
        assertEquals("1|1", t.get(4 * lastCols - 3) + "|" + t.get(4 * lastCols - 2));

        screen.findViewById(R.id.tv_bm).performClick();
        choose("第二部");
        // Filtering by department leaves the header and a single member row.
        waitFor(() -> texts(table).size() == 2 * lastCols);
        assertEquals("第二部", text(screen, R.id.tv_bm));
        assertEquals("1.張嘉欣", texts(table).get(lastCols));
    }

    @Test
    public void emptyDepartmentShowsParseErrorAndNoPdf() {
        // A department with no members: the screen reports a parse error, and sharing afterwards
        // cannot build a PDF.
        Map<String, Object> bm = new HashMap<>();
        bm.put("bm_id", "3");
        bm.put("bm_name", "第三部");
        server.store.list("departments").add(bm);
        open();
        screen.findViewById(R.id.tv_bm).performClick();
        choose("第三部");
        waitForToast("数据解析异常");
        screen.findViewById(R.id.iv_share).performClick();
        waitForToast("生成PDF文件失败");
    }

    @Test
    public void sharesMonthTableAsPdf() throws Exception {
        // A member with a Latin name, so that their row survives text extraction from the PDF.
        Map<String, Object> amy = new HashMap<>();
        amy.put("customer_id", "15");
        amy.put("name", "Amy Chan");
        amy.put("bm", "第一部");
        server.store.list("members").add(amy);
        note("15", 0);
        open();
        screen.findViewById(R.id.iv_share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("PDF文件分享", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Rebuilds the PDF's path from the app's file directory and the shared Uri's last segment.
        File pdf = new File(FileUtils.getFileDirectory(screen), uri.getLastPathSegment());
        String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        // Helvetica holds no Chinese, so the check reads the title, headers and the Latin-named row.
        StringBuilder row = new StringBuilder("5.AmyChan");
        // One digit per day, 1 only on today. Whitespace is stripped before the compare, so the
        // digits run together.
        for (int d = 1; d <= YearMonth.now().lengthOfMonth(); d++) {
            row.append(d == TODAY.getDayOfMonth() ? "1" : "0");
        }
        LocalDate first = TODAY.withDayOfMonth(1);
        // The first page opens with the month title, the Name header, the first day's date and its
        // short English weekday.
        assertTrue(text.startsWith(TODAY.format(DateTimeFormatter.ofPattern("MM/yyyy")) + "\n Name\n "
                + first.format(DateTimeFormatter.ofPattern("dd/MM")) + "\n " + first.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH)));
        assertTrue(text.contains("Sum Name\n 1. "));
        // The row ends with the sum 1 and the trailing name.
        assertTrue(text.replaceAll("\\s", "").endsWith(row + "1AmyChan"));
    }
}
