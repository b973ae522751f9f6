/*
 * Tests the weekly count table in LiveActivity, whose store holds four members. The tests cover
 * the week range and day headers, rows with seven Monday-to-Sunday counts, and stepping a week
 * back and forth. They also check pull-to-refresh and load-more paging, the department picker, and
 * the dialog a day cell opens. open() logs in, starts the activity and waits for four rows. row()
 * builds a row's expected text with a count only in today's column, because the expected notes
 * fall on today.
 */
package com.dalnoria.integritygoadmin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.dialog.LiveDetailDialog;
import com.dalnoria.integritygoadmin.dialog.ToastDialog;
import com.dalnoria.integritygoadmin.ui.live.LiveActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The weekly counts tab: a row per member, counts of notes Monday to Sunday, day details. */
public class LiveCountFragmentTest extends AppTestCase {

    /**
     * Fixed once when the class loads; every test compares against this date.
     */
    private static final LocalDate TODAY = LocalDate.now();
    /**
     * getValue runs from Monday 1 to Sunday 7, so DAY is the zero-based column, e.g. Wednesday
     * gives 2.
     */
    private static final int DAY = TODAY.getDayOfWeek().getValue() - 1;

    private LiveActivity live;
    private View list;

    private void open() {
        login();
        live = start(LiveActivity.class);
        list = live.findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 4);
    }

    /** A row's texts: number, name, sync mark when synced, then seven counts with n on day. */
    private static String row(String no, String name, boolean synced, int day, String n) {
        // row("1", "何志強", true, 2, "2") gives "1.\t|何志強|已同步|0|0|2|0|0|0|0".
        StringBuilder s = new StringBuilder(no + ".\t|" + name + (synced ? "|已同步" : ""));
        for (int i = 0; i < 7; i++) {
            s.append('|').append(i == day ? n : "0");
        }
        return s.toString();
    }

    private static String dmy(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
    }

    @Test
    public void weekCountsMoveRefreshAndPage() {
        open();
        LocalDate monday = TODAY.with(DayOfWeek.MONDAY);
        // The range runs from this week's Monday to the Sunday six days later, joined by "\t-\t".
        assertEquals(dmy(monday) + "\t-\t" + dmy(monday.plusDays(6)), text(live, R.id.tv_time));
        assertEquals("週一\n" + monday.format(DateTimeFormatter.ofPattern("dd/MM")), text(live, R.id.tv_tab_a));
        assertEquals("團隊總人數：4人\t\t已完成日程同步：2人", text(live, R.id.tv_remark));
        assertEquals(row("1", "何志強", true, DAY, "2"), rowText(list, 0));
        assertEquals(row("2", "黃美玲", false, DAY, "1"), rowText(list, 1));
        assertEquals(row("3", "林家豪", false, DAY, "0"), rowText(list, 2));

        live.findViewById(R.id.iv_left).performClick();
        // In the week before, 張嘉欣 has one note and 何志強 one instead of two, still in today's
        // weekday column.
        waitFor(() -> rowText(list, 3).equals(row("4", "張嘉欣", true, DAY, "1")));
        assertEquals(dmy(monday.minusDays(7)) + "\t-\t" + dmy(monday.minusDays(1)), text(live, R.id.tv_time));
        assertEquals(row("1", "何志強", true, DAY, "1"), rowText(list, 0));
        live.findViewById(R.id.iv_right).performClick();
        waitFor(() -> rowText(list, 0).equals(row("1", "何志強", true, DAY, "2")));

        // After a pull to refresh, twenty-four members come as a full page of 20, then the other 4 on load-more.
        for (int i = 0; i < 20; i++) {
            Map<String, Object> m = new HashMap<>();
            m.put("customer_id", String.valueOf(100 + i));
            m.put("name", "Member " + i);
            m.put("bm", "第一部");
            server.store.list("members").add(m);
        }
        SmartRefreshLayout refresh = live.findViewById(R.id.refreshLayouts);
        refresh.autoRefresh();
        waitFor(() -> count(list) == 20);
        assertEquals("團隊總人數：24人\t\t已完成日程同步：2人", text(live, R.id.tv_remark));
        pullUp(refresh);
        waitFor(() -> count(list) == 24);
        assertEquals(row("24", "Member 19", false, DAY, "0"), rowText(list, 23));
    }

    /** Where weeks start on Monday (en-GB), a step back shows the week before, not this week's dates. */
    @Test
    public void weekStepWhereWeeksStartOnMonday() {
        // Only opening and stepping back run under the UK locale; the checks that follow read the
        // views left afterwards.
        inLocale(Locale.UK, () -> {
            open();
            live.findViewById(R.id.iv_left).performClick();
        });
        LocalDate monday = TODAY.with(DayOfWeek.MONDAY).minusDays(7);
        assertEquals(dmy(monday) + "\t-\t" + dmy(monday.plusDays(6)), text(live, R.id.tv_time));
        // tv_tab_g is Sunday, the last day of the week shown.
        assertEquals("週日\n" + monday.plusDays(6).format(DateTimeFormatter.ofPattern("dd/MM")), text(live, R.id.tv_tab_g));
    }

    @Test
    public void departmentFilter() {
        open();
        live.findViewById(R.id.tv_bm).performClick();
        // The wait ends only once the picker dialog has its option list, which holds 全部 and two
        // departments.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null);
        View options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        assertEquals(3, count(options));
        assertEquals("全部", rowText(options, 0));
        pick("第二部");
        waitFor(() -> count(list) == 1);
        assertEquals("第二部", text(live, R.id.tv_bm));
        // 第二部 holds only 張嘉欣, who is synced, so both totals drop to one.
        assertEquals("團隊總人數：1人\t\t已完成日程同步：1人", text(live, R.id.tv_remark));
        assertEquals(row("1", "張嘉欣", true, DAY, "0"), rowText(list, 0));
    }

    @Test
    public void dayDetailsOrNoData() {
        open();
        // 何志強's cell for today holds two notes, so tapping it opens the detail dialog listing them
        // in time order.
        cell(0).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail instanceof LiveDetailDialog);
        // The dialog writes the weekday in English short form, e.g. "Wed", whatever the locale.
        String day = TODAY.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        assertEquals("何志強", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("-- " + dmy(TODAY) + "\t" + day, text(detail.getWindow().getDecorView(), R.id.tv_date));
        View entries = detail.findViewById(R.id.rv_list);
        assertEquals("1|09:30am - 10:30am|客戶會議|與陳先生檢討保單", rowText(entries, 0));
        assertEquals("2|14:00pm - 15:00pm|直播：退休規劃", rowText(entries, 1));
        detail.findViewById(R.id.iv_cancel).performClick();
        assertTrue(!detail.isShowing());

        // 林家豪 has zero notes today, so his cell opens a ToastDialog saying there is no data.
        cell(2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ToastDialog);
        assertEquals("無數據\n林家豪\n" + dmy(TODAY) + "\t" + day,
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
    }

    /** Today's count cell of row i. */
    private View cell(int i) {
        ViewGroup row = (ViewGroup) row(list, i);
        int[] ids = {R.id.tv_tab_a, R.id.tv_tab_b, R.id.tv_tab_c, R.id.tv_tab_d, R.id.tv_tab_e, R.id.tv_tab_f, R.id.tv_tab_g};
        // DAY picks today's column, Monday being tv_tab_a.
        return row.findViewById(ids[DAY]);
    }
}
