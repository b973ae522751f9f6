/*
 * Tests the clock-in statistics screen against the fake server's record store. open() replaces the
 * staff and clock-in lists with three staff and three clock-ins, then starts the activity. Each
 * test then waits on the three counters and the rendered rows through waitForDay. The first test
 * covers search, the three sort headers, picking a day from the date strip and the date dialog's
 * lower bound. The second adds staff and pages through them, and the third changes the late time
 * in the settings screen and checks the recount.
 */
package com.dalnoria.integritygoadmin.ui.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.RecordsTestCase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/** Clock-in statistics of a day and the late time they are measured against. */
public class SignInAnalysisActivityTest extends RecordsTestCase {

    /**
     * Set by open() so tests keep a handle on the started activity.
     */
    private SignInAnalysisActivity stats;

    /** Three staff; today one clocked in on time and one late, yesterday the third on time. */
    private View open() {
        List<Map<String, Object>> staff = server.store.list("staff"), ins = server.store.list("clock_ins");
        // Both lists are cleared before records are added, so records left in the shared store
        // cannot change the counts the tests expect.
        staff.clear();
        ins.clear();
        staff.add(record("customer_id", "1", "customer_name", "陳一"));
        staff.add(record("customer_id", "2", "customer_name", "李二"));
        staff.add(record("customer_id", "3", "customer_name", "張三"));
        // Today's date goes in as an ISO string; the row shows only hours and minutes of the time,
        // as "08:52".
        ins.add(record("customer_id", "1", "date", LocalDate.now().toString(), "time", "08:52:10"));
        // The expected rows put this clock-in on today's list at 09:12, so the store resolves this
        // relative date text to today.
        ins.add(record("customer_id", "2", "date", "today+0", "time", "09:12:45"));
        // This record is on the day before, so it counts only when that day is picked from the
        // strip, which gives "3 1 0".
        ins.add(record("customer_id", "3", "date", "today-1", "time", "08:40:00"));
        stats = start(SignInAnalysisActivity.class);
        return stats.getWindow().getDecorView();
    }

    /**
     * Each row comes back from rows() as one string, in the "index|name|time|status" form used by
     * the expectations.
     */
    private static List<String> shown(View screen) {
        return rows(screen.findViewById(R.id.rv_list));
    }

    /** Waits for the three counters (total, clocked in, late) and the rows, once every earlier answer is in. */
    private void waitForDay(View screen, String counters, String... rows) {
        // quiet() comes first so that a match is not taken from an answer still arriving for an
        // earlier search or sort.
        quiet();
        // The counters are joined with spaces, so "3 2 1" means three staff, two clocked in and
        // one late.
        waitFor(() -> counters.equals(text(screen, R.id.tv_count_a) + " " + text(screen, R.id.tv_count_b) + " "
                + text(screen, R.id.tv_count_c)) && shown(screen).equals(List.of(rows)));
    }

    /**
     * Returns the resource id the drawable was created from, which tells which sort arrow a header
     * shows.
     */
    private static int icon(View screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void statisticsOfADaySearchedSortedAndPicked() {
        View screen = open();
        assertEquals("打卡統計", text(screen, R.id.tv_title));
        // The default order is by index; the 09:12 clock-in counts as late and the 08:52 one does
        // not, so the stored late time lies between them.
        waitForDay(screen, "3 2 1", "01|陳一|08:52|準時", "02|李二|09:12|遲到", "03|張三|--|未打卡");
        View late = row(screen.findViewById(R.id.rv_list), 1);
        // Late status text is drawn in red.
        assertEquals(Color.parseColor("#F44336"), ((TextView) late.findViewById(R.id.tv_status)).getCurrentTextColor());

        ((EditText) screen.findViewById(R.id.et_search)).setText("李");
        // Search filters only the rows, renumbered from 01; the counters still report the whole
        // day.
        waitForDay(screen, "3 2 1", "01|李二|09:12|遲到");
        ((EditText) screen.findViewById(R.id.et_search)).setText("");

        click(screen.findViewById(R.id.layout_name));
        // The first tap on the name header shows the down arrow with the order unchanged; the
        // second tap reverses the rows and shows the up arrow.
        waitForDay(screen, "3 2 1", "01|陳一|08:52|準時", "02|李二|09:12|遲到", "03|張三|--|未打卡");
        assertEquals(R.mipmap.ic_sort_down, icon(screen, R.id.iv_name));
        click(screen.findViewById(R.id.layout_name));
        waitForDay(screen, "3 2 1", "01|張三|--|未打卡", "02|李二|09:12|遲到", "03|陳一|08:52|準時");
        assertEquals(R.mipmap.ic_sort_up, icon(screen, R.id.iv_name));
        click(screen.findViewById(R.id.layout_time));
        waitForDay(screen, "3 2 1", "01|李二|09:12|遲到", "02|陳一|08:52|準時", "03|張三|--|未打卡");
        // Sorting by time resets the name header to the neutral icon, and staff without a clock-in
        // go last.
        assertEquals(R.mipmap.ic_sort_common, icon(screen, R.id.iv_name));
        click(screen.findViewById(R.id.layout_status));
        // The pause between the two status taps lets the first tap's answer land before the
        // second.
        quiet();
        click(screen.findViewById(R.id.layout_status));
        // After two taps the status sort shows the up arrow: not clocked in, then on time, then
        // late.
        waitForDay(screen, "3 2 1", "01|張三|--|未打卡", "02|陳一|08:52|準時", "03|李二|09:12|遲到");
        assertEquals(R.mipmap.ic_sort_up, icon(screen, R.id.iv_status));

        RecyclerView strip = screen.findViewById(R.id.title_recycler);
        // The QR test finds today at position 61, so position 60 is the day before, where the
        // 08:40 record gives one on-time clock-in.
        strip.scrollToPosition(60);
        // The holder exists only after layout, so the click waits until position 60 is bound.
        waitFor(() -> strip.findViewHolderForAdapterPosition(60) != null);
        click(strip.findViewHolderForAdapterPosition(60).itemView);
        waitForDay(screen, "3 1 0", "01|陳一|--|未打卡", "02|李二|--|未打卡", "03|張三|08:40|準時");

        click(screen.findViewById(R.id.right_layout));
        // Sixty-one days back is the earliest date allowed; one day earlier is refused with a
        // toast naming the limit in dd/MM/yyyy.
        LocalDate start = LocalDate.now().minusDays(61);
        pickDate(start.minusDays(1), DialogInterface.BUTTON_POSITIVE);
        waitForToast("不能選擇低於" + start.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "的日期");

        click(screen.findViewById(R.id.tv_download));
        // Download is not offered yet; it opens a dialog with the coming-soon text.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("敬請期待"));
    }

    @Test
    public void loadMoreAppendsTheNextPages() {
        View screen = open();
        waitForDay(screen, "3 2 1", "01|陳一|08:52|準時", "02|李二|09:12|遲到", "03|張三|--|未打卡");
        // Adds staff with ids 4 to 45, none of them clocked in, for 45 in all.
        for (int i = 4; i <= 45; i++) {
            server.store.list("staff").add(record("customer_id", String.valueOf(i), "customer_name", "員工" + i));
        }
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayouts);
        // The refresh reloads page one: 20 rows, while the total counter already reads 45.
        refresh.autoRefresh();
        waitFor(() -> shown(screen).size() == 20 && text(screen, R.id.tv_count_a).equals("45"));
        // Each pull loads the next page of 20: first 40 rows, then the last 5, for 45.
        pullUp(refresh);
        waitFor(() -> shown(screen).size() == 40);
        assertEquals("21|員工21|--|未打卡", shown(screen).get(20));
        pullUp(refresh);
        waitFor(() -> shown(screen).size() == 45);
        assertEquals("45|員工45|--|未打卡", shown(screen).get(44));
        // With every row loaded, a further pull starts no loading, so the footer's loading text is
        // absent.
        pullUp(refresh);
        assertFalse(texts(screen).contains(ClassicsFooter.REFRESH_FOOTER_LOADING));
    }

    @Test
    public void lateTimeSettingIsLoadedSavedAndCounted() {
        // The late time is set before the screen opens, so the settings screen presets 09:05;
        // 08:52 stays on time and 09:12 stays late.
        server.store.list("clock_settings").get(0).put("late_time", "09:05");
        View screen = open();
        waitForDay(screen, "3 2 1", "01|陳一|08:52|準時", "02|李二|09:12|遲到", "03|張三|--|未打卡");
        click(screen.findViewById(R.id.tv_setting));
        SignInSettingActivity setting = next(SignInSettingActivity.class);
        assertEquals("設置", text(setting, R.id.tv_title));
        WheelView hour = setting.findViewById(R.id.wheel_hour), minute = setting.findViewById(R.id.wheel_min);
        // Wheel positions equal the hour and minute values, so 9 and 5 stand for 09:05.
        waitFor(() -> hour.getSelectedItemPosition() == 9 && minute.getSelectedItemPosition() == 5);

        // 08:30 is earlier than both clock-ins, so both should count as late after saving.
        hour.setSelectedItemPosition(8);
        minute.setSelectedItemPosition(30);
        click(setting.findViewById(R.id.tv_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("設置遲到時間成功"));
        // The setting is stored as zero-padded hours and minutes.
        assertEquals("08:30", server.store.list("clock_settings").get(0).get("late_time"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        // Cancelling the success dialog closes the settings screen.
        assertTrue(setting.isFinishing());

        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayouts)).autoRefresh();
        // After a refresh the late counter becomes 2 and the 08:52 row is marked late.
        waitForDay(screen, "3 2 2", "01|陳一|08:52|遲到", "02|李二|09:12|遲到", "03|張三|--|未打卡");
    }
}
