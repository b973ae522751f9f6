/*
 * Robolectric tests of VisitActivity's visit record list: search, drawer filters, photo viewer and
 * a refused request. records() logs in, starts the screen and waits for the four seeded visits, so
 * every list count below starts from four. The drawer is a dialog whose picks carry over between
 * openings until 重置 clears them. The salesperson picker is a popup window. The last test skips
 * records() and empties the admins first, so the first load is refused.
 */
package com.dalnoria.integritygoadmin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.ui.pictureview.PictureViewActivity;
import com.dalnoria.integritygoadmin.ui.visit.VisitActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class VisitRecordFragmentTest extends VisitTestCase {

    private VisitActivity records() {
        login();
        VisitActivity a = start(VisitActivity.class);
        // Each test starts from the four seeded visits.
        waitFor(() -> count(a.findViewById(R.id.recycler_view)) == 4);
        return a;
    }

    /** Taps chip i of one of the drawer's lists. */
    private static void chip(View drawer, int list, int i) {
        // The chip's text view takes the tap, not its row.
        click(row(drawer.findViewById(list), i).findViewById(R.id.item_text));
    }

    @Test
    public void searchesAndFiltersVisitRecordsInTheDrawer() {
        VisitActivity a = records();
        View list = a.findViewById(R.id.recycler_view);
        // The row lists labels and values in order; missing next-visit details show as N/A.
        assertEquals("01|李小明|拜訪日期|2026-12-05|拜訪備註|跟進保單細節|介紹產品|危疾保險|拜訪主題|子女教育|成功率|80%|"
                + "下次介紹產品|N/A|準備資料|N/A|預計成交日期|2026-12-20|預計成交金額|120000|下次拜訪日期|2026-12-18", rowText(list, 0));
        EditText search = a.findViewById(R.id.input_edit);
        search.setText("考慮");
        // The search is started by the keyboard's search action after the text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(list) == 1);
        // The message shows the whole row on failure. A visit with two products lists them joined
        // by ";\n".
        assertTrue(rowText(list, 0), rowText(list, 0).contains("儲蓄計劃;\n醫療保險"));
        search.setText("");

        // Drawer: visit date, salesperson, topic and product.
        click(a.findViewById(R.id.select_layout));
        View drawer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(drawer.findViewById(R.id.order_time_text));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 11 is December and the field reads 01/12/2026.
        picker.updateDate(2026, 11, 1);
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        assertEquals("01/12/2026", text(drawer, R.id.order_time_text));
        click(drawer.findViewById(R.id.name_text));
        // The salesperson list opens in a popup window; its second row is 陳大文.
        View names = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click(row(names.findViewById(R.id.recyclerView), 1).findViewById(R.id.name_text));
        assertEquals("陳大文", text(drawer, R.id.name_text));
        chip(drawer, R.id.recycler_topic, 0);
        chip(drawer, R.id.recycler_goods, 0);
        click(drawer.findViewById(R.id.ok_text));
        // Date, salesperson, topic and product together leave one visit.
        waitFor(() -> count(list) == 1 && rowText(list, 0).contains("首次見面介紹產品"));

        // 重置 clears every pick, the date too; then rate and next visit.
        click(a.findViewById(R.id.select_layout));
        click(drawer.findViewById(R.id.reset_text));
        // The reset also empties the date field.
        assertEquals("", text(drawer, R.id.order_time_text));
        chip(drawer, R.id.recycler_success, 2);
        chip(drawer, R.id.recycler_date, 0);
        click(drawer.findViewById(R.id.ok_text));
        // Success-rate chip 2 and next-visit chip 0 leave the visit noted 跟進保單細節.
        waitFor(() -> count(list) == 1 && rowText(list, 0).contains("跟進保單細節"));

        click(a.findViewById(R.id.select_layout));
        // The drawer keeps the rate and next-visit picks, so adding topic chip 2 leaves no visit
        // and the no-match text is shown.
        chip(drawer, R.id.recycler_topic, 2);
        click(drawer.findViewById(R.id.ok_text));
        waitFor(() -> count(list) == 0);
        assertEquals("此篩選條件下找不到匹配數據", text(a, R.id.null_text));
    }

    @Test
    public void photoOpensTheViewer() {
        List<String> urls = Arrays.asList(server.putFile("v1.jpg", new byte[]{1}, "image/jpeg"),
                server.putFile("v2.jpg", new byte[]{2}, "image/jpeg"));
        // Visit 2 gets photos in img1 and img3 but not img2, and its row shows exactly two.
        server.store.find("visits", "visit_id", "2").put("img1", urls.get(0));
        server.store.find("visits", "visit_id", "2").put("img3", urls.get(1));
        VisitActivity a = records();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        RecyclerView photos = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_recycler);
        assertEquals(2, count(photos));
        click(photos.findViewHolderForAdapterPosition(1).itemView);
        Intent viewer = nextStarted();
        assertEquals(PictureViewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer receives the whole URL list and the tapped index, 1.
        assertEquals(urls, viewer.getSerializableExtra("imageList"));
        assertEquals(1, viewer.getIntExtra("position", -1));
    }

    @Test
    public void refusedFilterIsShownAndPullDownStops() {
        login();
        // With no admin in the store, the server answers 帳號不存在.
        server.store.list("admins").clear();
        VisitActivity a = start(VisitActivity.class);
        waitForToast("帳號不存在");
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayouts);
        assertTrue(refresh.autoRefresh());
        waitFor(() -> true);
        // autoRefresh returns true only when a refresh can start, so a true result here shows that
        // the refused load ended the first pull-down.
        assertTrue("the pull-down is still running", refresh.autoRefresh());
    }
}
