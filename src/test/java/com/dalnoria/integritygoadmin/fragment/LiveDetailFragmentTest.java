/*
 * Tests the detail tab of LiveActivity, reached through tv_detail. Cards hold one person each,
 * with a table of time slots against the seven days. open() switches to the tab, keeps the second
 * fragment's view and cancels the dialog that comes up with it. pickFor chooses a department or
 * member from the list picker behind tv_id. cell() and slots() read the card tables. The tests
 * cover department and member modes, stepping a week back (also under the UK locale), and empty
 * picker lists.
 */
package com.dalnoria.integritygoadmin.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.ui.live.LiveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** The weekly detail tab: per person, a row per time slot with that slot's notes of each day. */
public class LiveDetailFragmentTest extends AppTestCase {

    private static final LocalDate MONDAY = LocalDate.now().with(DayOfWeek.MONDAY);
    private static final int[] DAYS = {R.id.tv_tab_a, R.id.tv_tab_b, R.id.tv_tab_c, R.id.tv_tab_d, R.id.tv_tab_e, R.id.tv_tab_f, R.id.tv_tab_g};
    private static final int DAY = LocalDate.now().getDayOfWeek().getValue() - 1;

    private View tab;

    private void open() {
        login();
        LiveActivity live = start(LiveActivity.class);
        live.findViewById(R.id.tv_detail).performClick();
        waitFor(() -> live.getSupportFragmentManager().getFragments().size() == 2);
        tab = live.getSupportFragmentManager().getFragments().get(1).getView();
        // A dialog is up once the tab opens, and its tv_cancel closes it before the tests tap the
        // tab.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
    }

    /** Taps tv_id and waits for the picker's answer. */
    private void pickFor(String name) {
        tap(R.id.tv_id);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_list) != null);
        pick(name);
    }

    private void tap(int id) {
        click(tab.findViewById(id));
    }

    /** Column c of time-slot row r (0 is the header) of person card i: the slot label, then days. */
    private String cell(int i, int r, int c) {
        View card = row(tab.findViewById(R.id.rv_list), i);
        // A negative c reads row r's time label from layout_tab; otherwise row r of layout_data
        // gives the text of day c. cell(0, 1, -1) gives the first slot's label "09:30\n-\n10:30".
        View line = ((LinearLayout) card.findViewById(c < 0 ? R.id.layout_tab : R.id.layout_data)).getChildAt(r);
        return ((TextView) line.findViewById(c < 0 ? R.id.tv_tab : DAYS[c])).getText().toString();
    }

    private int slots(int i) {
        // Minus one for the header row, so 0 means a card with no time slots.
        return ((LinearLayout) row(tab.findViewById(R.id.rv_list), i).findViewById(R.id.layout_tab)).getChildCount() - 1;
    }

    @Test
    public void weekTableByDepartmentAndByMember() {
        open();
        pickFor("第一部");
        View cards = tab.findViewById(R.id.rv_list);
        waitFor(() -> count(cards) == 3);
        assertEquals("第一部", text(tab, R.id.tv_id));
        assertEquals("何志強", text(row(cards, 0), R.id.tv_name));
        // Header column 0 shows Monday's dd/MM above its English short name.
        assertEquals(MONDAY.format(DateTimeFormatter.ofPattern("dd/MM")) + "\nMon", cell(0, 0, 0));
        assertEquals(2, slots(0));
        assertEquals("09:30\n-\n10:30", cell(0, 1, -1));
        assertEquals("與陳先生檢討保單", cell(0, 1, DAY));
        assertEquals("直播：退休規劃", cell(0, 2, DAY));
        // (DAY + 1) % 7 is the next day's column, wrapping Sunday (6) to Monday (0); it is empty
        // because both notes fall on today.
        assertEquals("", cell(0, 2, (DAY + 1) % 7));
        assertEquals("新人產品培訓", cell(1, 1, DAY));
        assertEquals(0, slots(2));

        tap(R.id.tv_member);
        // Switching to member mode clears the cards and the picked name until a member is chosen.
        assertEquals(0, count(cards));
        assertEquals("", text(tab, R.id.tv_id));
        pickFor("張嘉欣");
        waitFor(() -> count(cards) == 1);
        assertEquals(0, slots(0));
        tap(R.id.iv_left);
        // 張嘉欣 has no slot this week but one in the week before.
        waitFor(() -> slots(0) == 1);
        assertEquals("16:00\n-\n17:00", cell(0, 1, -1));
        assertEquals("探訪李太", cell(0, 1, DAY));
    }

    /** Where weeks start on Monday (en-GB), a step back shows the week before, not this week's dates. */
    @Test
    public void weekStepWhereWeeksStartOnMonday() {
        inLocale(Locale.UK, () -> {
            open();
            tap(R.id.iv_left);
        });
        DateTimeFormatter dmy = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        assertEquals(MONDAY.minusDays(7).format(dmy) + "\t-\t" + MONDAY.minusDays(1).format(dmy), text(tab, R.id.tv_time));
    }

    /** An empty BM or member list ends the request instead of asking again and again. */
    @Test
    public void emptyPickerListsAskOnce() {
        server.store.list("departments").clear();
        server.store.list("members").clear();
        open();
        // Per mode, tapping tv_id over an empty list must show exactly one dialog, the progress
        // one. The dialog count must still be one higher after that dialog closes.
        for (int kind : new int[]{R.id.tv_bm, R.id.tv_member}) {
            tap(kind);
            int shown = ShadowDialog.getShownDialogs().size();
            tap(R.id.tv_id);
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
            Dialog progress = ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
            assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        }
    }
}
