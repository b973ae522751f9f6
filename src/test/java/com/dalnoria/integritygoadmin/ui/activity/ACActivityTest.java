/*
 * Exercises the activity form in its add, edit, copy and enable/disable modes against the stub
 * server's projects. Each required field is filled one press at a time, so every press shows the
 * next validation message in order. The test reads the stored project rows and the details screen
 * back, and checks the list dialog's clear and confirm behaviour.
 */
package com.dalnoria.integritygoadmin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.HomeTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ACActivityTest extends HomeTestCase {

    /** The form the details screen of the activity opens with this button, once it is filled in. */
    private ACActivity form(String name, int button) {
        // The form is opened from the activity's details screen. The wait on the name field makes
        // sure the existing values have loaded before the caller reads or edits them.
        AcDetailsActivity d = details(name);
        click(d, button);
        ACActivity f = opened(ACActivity.class);
        waitFor(() -> text(f, R.id.et_name).equals(name));
        return f;
    }

    /**
     * Opens the time picker behind the field, sets the time and presses OK. It then waits until
     * the field shows a value.
     */
    private static void time(ACActivity f, int id, int hour, int minute) {
        click(f, id);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !text(f, id).isEmpty());
    }

    /**
     * Opens the date picker for the field through the shared pickDate helper and waits until the
     * field is filled.
     */
    private static void date(ACActivity f, int id, LocalDate day) {
        click(f, id);
        pickDate(day);
        waitFor(() -> !text(f, id).isEmpty());
    }

    /** Presses the button and waits for the toast or the dialog that answers. */
    private static void press(ACActivity f, int button, String answer) {
        click(f, button);
        // Answers ending in 成功, or starting with 活动, arrive as a dialog that must be confirmed and
        // that closes the form. Every other answer is a toast.
        if (answer.endsWith("成功") || answer.startsWith("活动")) {
            waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(answer));
            choose("確定");
            assertTrue(f.isFinishing());
        } else {
            waitForToast(answer);
        }
    }

    @Test
    public void addsActivityOrSaysWhatIsMissing() {
        click(home(), R.id.img_add);
        ACActivity f = opened(ACActivity.class);
        assertEquals("添加活動", text(f, R.id.tv_title));
        press(f, R.id.tv_activity_add, "請選擇活動類別");
        click(f, R.id.tv_type);
        choose("直播");
        choose("確定");
        // Choosing the live type reveals the live-link section, which adds the link as a required
        // field later on.
        waitFor(() -> f.findViewById(R.id.layout_live).getVisibility() == View.VISIBLE);
        press(f, R.id.tv_activity_add, "請輸入活動名稱");
        type(f, R.id.et_name, "秋季直播");
        press(f, R.id.tv_activity_add, "請選擇活動日期");
        date(f, R.id.tv_activity_date, LocalDate.now().plusDays(10));
        press(f, R.id.tv_activity_add, "請選擇活動時間");
        time(f, R.id.tv_time_start, 9, 5);
        time(f, R.id.tv_time_end, 11, 30);
        press(f, R.id.tv_activity_add, "請選擇截止日期");
        date(f, R.id.tv_stop_date, LocalDate.now().plusDays(8));
        press(f, R.id.tv_activity_add, "請選擇截止時間");
        time(f, R.id.tv_stop_time, 18, 0);
        press(f, R.id.tv_activity_add, "請輸入最大報名人數");
        // A limit of 0 passes the "is filled" check here. It is only rejected after every other
        // field is present, which shows that the positive-number check runs last.
        type(f, R.id.et_people, "0");
        press(f, R.id.tv_activity_add, "請輸入活動地址");
        type(f, R.id.et_address, "網上");
        press(f, R.id.tv_activity_add, "請輸入活動主題");
        type(f, R.id.et_theme, "秋季產品");
        press(f, R.id.tv_activity_add, "請輸入活動描述");
        type(f, R.id.et_describe, "介紹秋季產品");
        press(f, R.id.tv_activity_add, "請輸入直播鏈接");
        type(f, R.id.et_live, "https://live.example/9");
        press(f, R.id.tv_activity_add, "最大報名人數必須大於0");
        type(f, R.id.et_people, "40");
        press(f, R.id.tv_activity_add, "新增活動成功");

        List<Map<String, Object>> projects = server.store.list("projects");
        // The new project is the fifth stored row, with product id 105. Only the first ten
        // characters of day(n) are compared with the stored dates, because day(n) also carries the
        // weekday after the date.
        assertEquals("105|秋季直播|234|" + day(10).substring(0, 10) + "|09:05~11:30|" + day(8).substring(0, 10) + "|18:00|40|https://live.example/9",
                String.join("|", projects.get(4).get("product_id").toString(), (String) projects.get(4).get("projectname"),
                        (String) projects.get(4).get("projecttype"), (String) projects.get(4).get("projectdate"),
                        (String) projects.get(4).get("projecttime"), (String) projects.get(4).get("expiredate"),
                        (String) projects.get(4).get("expiretime"), (String) projects.get(4).get("numberlimit"),
                        (String) projects.get(4).get("direct_seeding")));
        AcDetailsActivity d = details("秋季直播");
        // The details screen shows the full day(10) text with the time range, the address, the
        // limit of 40 and zero sign-ups.
        assertEquals(day(10) + " 09:05~11:30|網上|40|0", text(d, R.id.tv_time) + "|" + text(d, R.id.tv_address)
                + "|" + text(d, R.id.sum_text) + "|" + text(d, R.id.signed_text));
    }

    @Test
    public void editsActivityOrSaysWhyNot() {
        ACActivity f = form("家庭理財講座", R.id.layout_change);
        // In edit mode the form is pre-filled from stored project 0. Its date field holds the date
        // part of day(0) and the week field holds the rest, from index 11.
        assertEquals("修改活動|講座|" + day(0).substring(0, 10) + "|" + day(0).substring(11) + "|00:00|23:59|30",
                String.join("|", text(f, R.id.tv_title), text(f, R.id.tv_type), text(f, R.id.tv_activity_date),
                        text(f, R.id.tv_activity_date_of_week), text(f, R.id.tv_time_start), text(f, R.id.tv_time_end),
                        text(f, R.id.et_people)));
        // An enabled activity shows the stop button in place of the add button.
        assertTrue(f.findViewById(R.id.tv_activity_stop).isShown() && !f.findViewById(R.id.tv_activity_add).isShown());
        type(f, R.id.et_people, "2");
        // A limit below the number already registered is refused. The larger value of 35 is
        // accepted.
        press(f, R.id.tv_activity_modify, "最大報名人數不能少於已報名人數");
        type(f, R.id.et_people, "35");
        type(f, R.id.et_name, "家庭理財講座（加場）");
        press(f, R.id.tv_activity_modify, "修改活動成功");
        Map<String, Object> p = server.store.list("projects").get(0);
        assertEquals("家庭理財講座（加場）|35", p.get("projectname") + "|" + p.get("numberlimit"));

        // For an expired activity the change button shows a dialog instead of opening the form.
        click(details("年終聚會"), R.id.layout_change);
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("活動已過期無法修改"));
    }

    @Test
    public void copiesActivity() {
        // The copy keeps the source's fields but leaves the address empty, which is why the
        // address error is the first one.
        ACActivity f = form("新人培訓課程", R.id.layout_copy);
        assertEquals("複製活動", text(f, R.id.tv_title));
        press(f, R.id.tv_activity_add, "請輸入活動地址");
        type(f, R.id.et_address, "觀塘");
        press(f, R.id.tv_activity_add, "新增活動成功");
        Map<String, Object> copy = server.store.list("projects").get(4), source = server.store.list("projects").get(1);
        // The copy gets a new product id and the address typed here. The loop checks that every
        // other listed field equals stored project 1.
        assertEquals("105|觀塘", copy.get("product_id") + "|" + copy.get("address"));
        for (String k : new String[]{"projectname", "projecttype", "projectdate", "projecttime", "expiredate", "numberlimit", "title"}) {
            assertEquals(source.get(k), copy.get(k));
        }
    }

    @Test
    public void enablesAndDisablesActivity() {
        // Stored project 3 is disabled, so its form offers only the start button.
        ACActivity f = form("產品直播講解", R.id.layout_change);
        assertTrue(f.findViewById(R.id.tv_activity_start).isShown() && !f.findViewById(R.id.tv_activity_stop).isShown());
        press(f, R.id.tv_activity_start, "活动已启用");
        assertEquals("1", server.store.list("projects").get(3).get("status"));
        // The form is reopened with the same intent so that it reloads the new status and offers
        // the stop button.
        ACActivity again = start(ACActivity.class, f.getIntent());
        waitFor(() -> again.findViewById(R.id.tv_activity_stop).isShown());
        press(again, R.id.tv_activity_stop, "活动已停用");
        assertEquals("0", server.store.list("projects").get(3).get("status"));
    }

    @Test
    public void multiChoiceListShowsWhatIsChosenAndCleared() {
        click(home(), R.id.img_add);
        ACActivity f = opened(ACActivity.class);
        ArrayList<String> chosen = new ArrayList<>();
        // The third argument enables multiple choice. The preselected entry is given as a position
        // string, and the callback receives the chosen positions the same way.
        f.showListCleanDialog("講者", new ArrayList<>(Arrays.asList("陳先生", "李小姐", "黃先生")), true,
                new ArrayList<>(Arrays.asList("1")), chosen::addAll);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = dialog.findViewById(R.id.recyclerview);
        waitFor(() -> texts(dialog).contains("陳先生"));
        click(dialog, "陳先生");
        // Clearing must unselect every row, including one chosen earlier, before a new choice is
        // made.
        click(dialog.findViewById(R.id.tv_clean_up));
        for (int i = 0; i < 3; i++) {
            assertFalse(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_content).isSelected());
        }
        click(dialog, "李小姐");
        click(dialog.findViewById(R.id.tv_confirm));
        // Only 李小姐, at position 1, is chosen after the clear, so the callback gets ["1"].
        assertEquals(Arrays.asList("1"), chosen);
    }
}
