/*
 * Robolectric tests of the Record tab's sign-up list (EnterRecordFragment) and check-in list
 * (SignRecordFragment), and of the Analyse tab's two ChartFragment pages. Each test first calls
 * openTab, which seeds the server store with two activities, three customers and four sign-ups,
 * starts MainActivity into the controller and main fields, and taps a bottom tab. The tests then
 * tap filters, pick dates and type searches, and wait on the expected rows or bar heights. view,
 * page and chart all read main, so they only work after openTab.
 */
package com.dalnoria.integritygoadmin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.ui.MainActivity;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The Record tab (sign-up and check-in records) and the Analyse tab's monthly charts. */
public class RecordTabsTest extends RecordsTestCase {

    /**
     * Kept so that tests can recreate or destroy the same activity after opening it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** Logs in, puts two activities with four sign-ups (one cancelled) in the store and opens the tab. */
    private void openTab(int tab, String year) {
        login();
        // These are the store's live lists, so clearing and adding here changes what the server
        // answers.
        List<Map<String, Object>> projects = server.store.list("projects"), joins = server.store.list("project_joins");
        // Cleared first so that records already in the store add no rows to the exact lists the
        // tests expect.
        projects.clear();
        joins.clear();
        // Product 201 is dated in March and 202 in July of the given year, and they have different
        // types; this gives the charts one March bar and one July bar.
        projects.add(record("product_id", "201", "projectname", "理財講座", "projecttype", "231",
                "projectdate", "10/03/" + year, "projecttime", "14:00~16:00", "image", "", "address", "中環", "numberlimit", "30"));
        projects.add(record("product_id", "202", "projectname", "培訓課程", "projecttype", "232",
                "projectdate", "20/07/" + year, "projecttime", "10:00~12:00", "image", "", "address", "", "numberlimit", "30"));
        server.store.list("project_customers").add(record("customer_id", "901", "customer_name", "陳一"));
        server.store.list("project_customers").add(record("customer_id", "902", "customer_name", "李二"));
        server.store.list("project_customers").add(record("customer_id", "903", "customer_name", "張三"));
        // Of the four sign-ups, only 陳一's for 201 and 張三's for 202 carry a check-in, so 李二 shows
        // as 未簽到 with a blank time.
        joins.add(record("product_id", "201", "customer_id", "901", "date", "01/03/" + year, "time", "09:00",
                "checkin", "10/03/" + year + " 13:50", "status", "0"));
        joins.add(record("product_id", "201", "customer_id", "902", "date", "02/03/" + year, "time", "10:30"));
        joins.add(record("product_id", "202", "customer_id", "903", "date", "05/03/" + year, "time", "11:00",
                "checkin", "20/07/" + year + " 10:05", "status", "1"));
        // This sign-up is cancelled and appears in no expected list, so the lists show three rows.
        // The July booking count is 1 rather than 2 for the same reason.
        joins.add(record("product_id", "202", "customer_id", "901", "date", "06/03/" + year, "time", "08:00", "cancel", "1"));
        // setup() takes the activity through create, start and resume, so its bottom tabs are
        // ready to tap.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(main.findViewById(tab));
    }

    /** The view of the shown fragment of the type, looked up through the nested fragment managers. */
    private View view(Class<?> type) {
        // The list is copied because it grows as child fragments are appended. An index loop is
        // used rather than for-each, which would fail once the list changes. The result is a
        // breadth-first walk over the nested managers.
        List<Fragment> all = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (f != null && type.isInstance(f) && f.getView() != null && f.isVisible()) {
                return f.getView();
            }
            // Only added fragments have their children queued, so the walk never asks a detached
            // fragment for its child manager.
            if (f != null && f.isAdded() && f.getChildFragmentManager().getFragments() != null) {
                all.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        // null while no visible fragment of the type has a view; callers poll through waitFor
        // until it is non-null.
        return null;
    }

    /** Waits until the shown list holds the rows, or is empty with the empty text shown. */
    private void waitForRows(View tab, String... expected) {
        View list = tab.findViewById(R.id.recycler_view);
        // The comparison goes through List.equals, so both order and count must match. With no
        // expected rows the empty text must be VISIBLE, and otherwise GONE.
        waitFor(() -> rows(list).equals(List.of(expected))
                && tab.findViewById(R.id.tv_no_data).getVisibility() == (expected.length == 0 ? View.VISIBLE : View.GONE));
    }

    @Test
    public void signUpRecordsAreFilteredByDatesTypeAndSearch() {
        openTab(R.id.layout_tab_c, "2026");
        waitFor(() -> view(EnterRecordFragment.class) != null);
        View tab = view(EnterRecordFragment.class);
        // Rows read activity|date weekday time|customer|sign-up date time and status. They come
        // newest sign-up first: 05/03, then 02/03, then 01/03.
        String zhang = "培訓課程|20/07/2026 週一 10:00~12:00|張三|05/03/2026 11:00 已報名";
        String li = "理財講座|10/03/2026 週二 14:00~16:00|李二|02/03/2026 10:30 已報名";
        String chen = "理財講座|10/03/2026 週二 14:00~16:00|陳一|01/03/2026 09:00 已報名";
        waitForRows(tab, zhang, li, chen);

        click(tab.findViewById(R.id.layout_type));
        // The 講座 type leaves only the two sign-ups for 理財講座.
        choose("講座");
        assertEquals("講座", text(tab, R.id.tv_type));
        waitForRows(tab, li, chen);

        click(tab.findViewById(R.id.layout_submit));
        // Sign-up date 02/03 with the type still set leaves only 李二.
        pickDate(LocalDate.of(2026, 3, 2), DialogInterface.BUTTON_POSITIVE);
        assertEquals("02/03/2026", text(tab, R.id.tv_submit));
        waitForRows(tab, li);

        click(tab.findViewById(R.id.layout_date));
        // Activity date 20/07, combined with the earlier filters, matches nothing, so the empty
        // text is shown.
        pickDate(LocalDate.of(2026, 7, 20), DialogInterface.BUTTON_POSITIVE);
        assertEquals("20/07/2026", text(tab, R.id.tv_date));
        waitForRows(tab);

        click(tab.findViewById(R.id.layout_submit));
        // The neutral button clears the sign-up date and its label goes back to 報名日期. Once the
        // type is reset too, only the 20/07 activity date still filters, which leaves 張三.
        pickDate(LocalDate.now(), DialogInterface.BUTTON_NEUTRAL);
        click(tab.findViewById(R.id.layout_type));
        choose("全部類型");
        assertEquals("報名日期", text(tab, R.id.tv_submit));
        waitForRows(tab, zhang);

        click(tab.findViewById(R.id.layout_date));
        pickDate(LocalDate.now(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("活動日期", text(tab, R.id.tv_date));
        ((EditText) tab.findViewById(R.id.et_search)).setText("陳");
        waitForRows(tab, chen);

        // Changing the admin's token makes the server refuse. The refresh then shows the expiry
        // toast and keeps the rows already shown.
        server.store.list("admins").get(0).put("tocken", "expired");
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayouts)).autoRefresh();
        waitForToast("登錄已失效，請重新登錄");
        waitForRows(tab, chen);

        // A sign-up date clears the list at once: when its answer fails, no old row stays shown.
        ShadowToast.reset();
        click(tab.findViewById(R.id.layout_submit));
        pickDate(LocalDate.of(2026, 3, 1), DialogInterface.BUTTON_POSITIVE);
        waitForToast("登錄已失效，請重新登錄");
        // The fragment empties the list as soon as the date is picked, before the refused answer
        // arrives.
        assertEquals(0, ((RecyclerView) tab.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void checkInRecordsSwitchTabAndFilterByStatusDateAndType() {
        openTab(R.id.layout_tab_c, "2026");
        waitFor(() -> view(EnterRecordFragment.class) != null);
        // RecordFragment's view holds the two tab switchers; the lists sit in its child fragments.
        View root = view(RecordFragment.class);
        click(root.findViewById(R.id.layout_tab_b));
        waitFor(() -> view(SignRecordFragment.class) != null);
        View tab = view(SignRecordFragment.class);
        // The chosen tab's text turns colorPrimary and bold, and the other tab's text turns
        // default_black.
        assertEquals(main.getResources().getColor(R.color.colorPrimary), ((TextView) root.findViewById(R.id.tv_tab_b)).getCurrentTextColor());
        assertEquals(Typeface.BOLD, ((TextView) root.findViewById(R.id.tv_tab_b)).getTypeface().getStyle());
        assertEquals(main.getResources().getColor(R.color.default_black), ((TextView) root.findViewById(R.id.tv_tab_a)).getCurrentTextColor());
        String zhang = "培訓課程|20/07/2026 週一 10:00~12:00|張三|20/07/2026 10:05 已簽到";
        String li = "理財講座|10/03/2026 週二 14:00~16:00|李二|  未簽到";
        String chen = "理財講座|10/03/2026 週二 14:00~16:00|陳一|10/03/2026 13:50 已簽到";
        waitForRows(tab, zhang, li, chen);

        click(tab.findViewById(R.id.layout_status));
        // 已簽到 keeps the two sign-ups that carry a check-in.
        choose("已簽到");
        assertEquals("已簽到", text(tab, R.id.tv_status));
        waitForRows(tab, zhang, chen);

        click(tab.findViewById(R.id.layout_date));
        // With the status still 已簽到, the date 10/03/2026 leaves only 陳一.
        pickDate(LocalDate.of(2026, 3, 10), DialogInterface.BUTTON_POSITIVE);
        assertEquals("10/03/2026", text(tab, R.id.tv_date));
        waitForRows(tab, chen);

        click(tab.findViewById(R.id.layout_status));
        // Switching to 未簽到 under the same date gives 李二's row instead.
        choose("未簽到");
        waitForRows(tab, li);

        click(tab.findViewById(R.id.layout_type));
        // The 培訓課程 type conflicts with the 10/03 date, so nothing is left.
        choose("培訓課程");
        waitForRows(tab);

        click(tab.findViewById(R.id.layout_date));
        // The neutral button resets the date to 全部日期. After the status is reset as well, the type
        // alone leaves 張三.
        pickDate(LocalDate.now(), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("全部日期", text(tab, R.id.tv_date));
        click(tab.findViewById(R.id.layout_status));
        choose("全部狀態");
        waitForRows(tab, zhang);
        ((EditText) tab.findViewById(R.id.et_search)).setText("理財");
        waitForRows(tab);

        click(root.findViewById(R.id.layout_tab_a));
        assertEquals(main.getResources().getColor(R.color.colorPrimary), ((TextView) root.findViewById(R.id.tv_tab_a)).getCurrentTextColor());
        // Going back to tab a shows the sign-up list and hides the check-in list.
        waitFor(() -> view(EnterRecordFragment.class) != null && view(SignRecordFragment.class) == null);
    }

    /** After a recreation the Record tab holds each of its two tabs once, and the tabs switch them. */
    @Test
    public void recordTabsKeepOneOfEachChildAfterRecreation() {
        openTab(R.id.layout_tab_c, "2026");
        waitFor(() -> view(EnterRecordFragment.class) != null);
        click(view(RecordFragment.class).findViewById(R.id.layout_tab_b));
        waitFor(() -> view(SignRecordFragment.class) != null);
        // recreate() builds a new activity that restores its fragments from saved state, so main
        // must be replaced.
        main = controller.recreate().get();
        RecordFragment record = null;
        // The last RecordFragment in the manager is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            record = f instanceof RecordFragment ? (RecordFragment) f : record;
        }
        List<Fragment> children = record.getChildFragmentManager().getFragments();
        // The restored manager holds exactly two children, one per tab, with no copies added by
        // the new activity.
        assertEquals(2, children.size());
        assertTrue(children.get(0) instanceof EnterRecordFragment && children.get(1) instanceof SignRecordFragment);
        // After recreation the first child is shown, even though tab b was chosen before.
        waitFor(() -> children.get(0).isVisible() && !children.get(1).isVisible());
        click(record.getView().findViewById(R.id.layout_tab_b));
        assertTrue(children.get(1).isVisible() && !children.get(0).isVisible());
        click(record.getView().findViewById(R.id.layout_tab_a));
        assertTrue(children.get(0).isVisible() && !children.get(1).isVisible());
    }

    /** Answers that come after the screen is closed are dropped, not drawn into the charts. */
    @Test
    public void chartAnswersAfterClosingAreDropped() {
        openTab(R.id.layout_tab_a, "2026");
        // quiet() runs before the latch is set, so the opening tab's own requests are done first.
        quiet();
        List<Throwable> errors = new ArrayList<>();
        // The current RxJava error handler is saved so that the finally block can restore it for
        // later tests.
        Consumer<? super Throwable> handler = RxJavaPlugins.getErrorHandler();
        // Errors RxJava cannot deliver go to this list instead of the default handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        // The latch holds the chart answers back, so the charts' requests are still open when the
        // activity is destroyed.
        server.hold = new CountDownLatch(1);
        try {
            click(main.findViewById(R.id.layout_tab_d));
            waitFor(() -> page(0) != null && page(1) != null);
            // The screen is fully closed before the answers are released.
            controller.pause().stop().destroy();
            server.hold.countDown();
            quiet();
        } finally {
            // Counted down again in case the wait failed early; a latch already at zero ignores
            // the call. This way no server thread stays blocked.
            server.hold.countDown();
            server.hold = null;
            RxJavaPlugins.setErrorHandler(handler);
        }
        // Any answer that reached the closed screen and threw would show up here.
        assertEquals(List.of(), errors);
    }

    @Test
    public void analyseChartsShowMonthlyBookingsAndAttendanceOfTheChosenYear() {
        // The current year is used because the charts start on it, and the seeded activities must
        // fall in that year.
        String year = String.valueOf(LocalDate.now().getYear());
        openTab(R.id.layout_tab_d, year);
        waitFor(() -> view(AnalyseFragment.class) != null);
        View tab = view(AnalyseFragment.class);
        ViewPager pager = tab.findViewById(R.id.viewPager);
        // Both pages must be in the pager and both charts must have data before the bars are read.
        waitFor(() -> pager.getChildCount() == 2 && chart(0).getData() != null && chart(1).getData() != null);
        assertTrue(tab.findViewById(R.id.signed_layout).isSelected());
        BarChart bookings = chart(0), rates = chart(1);
        assertEquals("預約人數", text(page(0), R.id.table_name_text));
        assertEquals("出席率", text(page(1), R.id.table_name_text));
        // Index 2 is March: 陳一 and 李二 booked 201, giving 2. Index 6 is July, where the cancelled
        // sign-up leaves only 張三, giving 1.
        assertEquals(List.of(0f, 0f, 2f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f), heights(bookings));
        // March 1 check-in of 2 bookings gives 50; July 1 of 1 gives 100.
        assertEquals(List.of(0f, 0f, 50f, 0f, 0f, 0f, 100f, 0f, 0f, 0f, 0f, 0f), heights(rates));
        // Bar index 2 is labelled 3, so labels are 1-based month numbers.
        assertEquals("3", bookings.getXAxis().getValueFormatter().getAxisLabel(2, bookings.getXAxis()));

        // Tapping come_layout moves the pager to page 1 and moves the selection to that tab.
        click(tab.findViewById(R.id.come_layout));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tab.findViewById(R.id.come_layout).isSelected() && !tab.findViewById(R.id.signed_layout).isSelected());
        // Only product 202 moves to the previous year, so each year now holds one of the two
        // activities.
        server.store.list("projects").get(1).put("projectdate", "20/07/" + (Integer.parseInt(year) - 1));
        ((Spinner) page(1).findViewById(R.id.spinner_layout)).setSelection(1);
        // After spinner item 1 is chosen, the rates page shows only 202's July bar at 100 and
        // March drops to 0.
        waitFor(() -> heights(rates).get(6) == 100f && heights(rates).get(2) == 0f);
        // The bookings page has its own spinner, which is untouched, so its bars stay on the
        // current year.
        assertEquals(List.of(0f, 0f, 2f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f), heights(bookings));
    }

    /** The page of the pager showing the ChartFragment with that dex. */
    private View page(int dex) {
        // ChartFragments sit in the activity's own fragment manager, so the top level is enough.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Page 0 is bookings and page 1 is rates; they are told apart by their "dex" argument.
            if (f instanceof ChartFragment && f.getArguments().getInt("dex") == dex) {
                return f.getView();
            }
        }
        return null;
    }

    private BarChart chart(int dex) {
        // Called only after waitFor has seen both pages, since a null page would throw here.
        return page(dex).findViewById(R.id.chart1);
    }

    private static List<Float> heights(BarChart chart) {
        List<Float> out = new ArrayList<>();
        // One entry per month of the first data set, January first, giving twelve values.
        for (BarEntry e : chart.getData().getDataSets()[0].getValues()) {
            out.add(e.getY());
        }
        return out;
    }
}
