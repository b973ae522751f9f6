/*
 * Drives the Home tab's activity list, opened through home(), mostly by waiting for the exact row
 * names in order. The tests check refresh after the store changes, the error text when the admin's
 * token fails, and the date strip and picker filters. They also cover type and status filters,
 * search from the keyboard, and the toast shown when a tapped activity has gone from the store.
 */
package com.dalnoria.integritygoadmin.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.ui.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class HomeFragmentTest extends HomeTestCase {

    /**
     * Reads title_name_text of each row in list order, so waitNames also checks the order.
     */
    private static List<String> names(MainActivity a) {
        View list = a.findViewById(R.id.recycler_view);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            out.add(text(row(list, i), R.id.title_name_text));
        }
        return out;
    }

    private static void waitNames(MainActivity a, String... names) {
        // The lists must be equal, so an extra, missing or reordered name keeps the wait going.
        waitFor(() -> names(a).equals(asList(names)));
    }

    @Test
    public void listsActivitiesAndRefreshes() {
        MainActivity a = home();
        waitNames(a, "年終聚會", "家庭理財講座", "新人培訓課程", "產品直播講解");
        View list = a.findViewById(R.id.recycler_view);
        assertEquals("年終聚會|已結束|" + day(-5) + " 19:00~22:00|尖沙咀海港城|名額|50|報名|1|簽到|1", rowText(list, 0));
        assertEquals("家庭理財講座|活動中|" + day(0) + " 00:00~23:59|中環皇后大道中1號|名額|30|報名|3|簽到|2", rowText(list, 1));
        assertEquals("新人培訓課程|未開始|" + day(3) + " 10:00~12:00|地點未定|名額|4|報名|1|簽到|0", rowText(list, 2));

        // After this removal, a pull-down must drop 年終聚會 and keep the other three in order.
        server.store.list("projects").remove(2);
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayouts)).autoRefresh();
        waitNames(a, "家庭理財講座", "新人培訓課程", "產品直播講解");

        // Replacing the first admin's tocken value makes the next refresh fail, which shows the
        // error text instead of rows.
        server.store.list("admins").get(0).put("tocken", "expired");
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayouts)).autoRefresh();
        waitFor(() -> text(a, R.id.null_text).equals("數據獲取失敗，請檢查網絡後下拉重新加載。"));
        assertTrue(a.findViewById(R.id.null_text).isShown());
        // No card of the earlier answer is left on screen to be tapped.
        waitFor(() -> ((RecyclerView) list).getChildCount() == 0);
    }

    @Test
    public void filtersByDay() {
        MainActivity a = home();
        // Today's cell is lined up with the strip's left edge on first display.
        RecyclerView strip = a.findViewById(R.id.title_recycler);
        // Position 61 is today's cell; the strip reaches 61 days back, which is why the earliest
        // allowed date below is today minus 61.
        assertEquals(0, strip.getLayoutManager().findViewByPosition(61).getLeft());
        click(a, R.id.right_layout);
        // Seventy days back is below that limit, so a toast names the earliest allowed date
        // instead of filtering.
        pickDate(LocalDate.now().minusDays(70));
        waitForToast("不能選擇低於" + LocalDate.now().minusDays(61).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) + "的日期");
        click(a, R.id.right_layout);
        pickDate(LocalDate.now().minusDays(5));
        waitNames(a, "年終聚會");
        click(a, R.id.right_layout);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitNames(a, "年終聚會", "家庭理財講座", "新人培訓課程", "產品直播講解");

        ((RecyclerView) a.findViewById(R.id.title_recycler)).scrollToPosition(61 + 3);
        tap(a, LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("dd/MM")));
        waitNames(a, "新人培訓課程", "產品直播講解");
        click(a, R.id.all_layout);
        waitNames(a, "年終聚會", "家庭理財講座", "新人培訓課程", "產品直播講解");
    }

    @Test
    public void filtersByCategoryAndStatus() {
        MainActivity a = home();
        click(a, R.id.type_layout);
        choose("聚會");
        waitNames(a, "年終聚會");
        assertEquals("聚會", text(a, R.id.type_text));

        click(a, R.id.active_status_layout);
        choose("未開始");
        // Type 聚會 with status 未開始 matches nothing; clearing the type then keeps the status,
        // leaving the two that have not started.
        waitFor(() -> text(a, R.id.null_text).equals("是日沒有活動安排"));
        click(a, R.id.type_layout);
        choose("全部類型");
        waitNames(a, "新人培訓課程", "產品直播講解");
        assertEquals("未開始", text(a, R.id.active_status_text));
    }

    @Test
    public void searchesByText() {
        MainActivity a = home();
        EditText search = a.findViewById(R.id.input_edit);
        search.setText("直播");
        // The search is submitted through the editor's search action, as the keyboard's search key
        // would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitNames(a, "產品直播講解");
    }

    @Test
    public void opensDetailsOrSaysWhyNot() {
        MainActivity a = home();
        // The list is not refreshed, so 年終聚會 is still shown after its removal from the store, and
        // opening it ends in the network-error toast.
        server.store.list("projects").remove(2);
        tap(a, "年終聚會");
        waitForToast("網絡出錯，稍後再試。");
    }
}
