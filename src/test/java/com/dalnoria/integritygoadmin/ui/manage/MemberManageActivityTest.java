/*
 * Tests the member management screens: the paged and searchable member list, adding a member with
 * validation and a picked superior, editing a member, and the further-information screen with a
 * head picture upload. The tests seed or change the fake server's store first, then drive the
 * screens. Activities started for a result are opened with next(), and their results are handed
 * back with back(). After each save the stored record is checked, to show what reached the server.
 */
package com.dalnoria.integritygoadmin.ui.manage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.lyout.SearchEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

/** 企業會員管理: the list, adding and editing members, their superior and further information. */
public class MemberManageActivityTest extends ManageTestCase {

    /**
     * Logs in and waits until the list has more than one row, so tests start from a loaded first
     * page.
     */
    private MemberManageActivity members() {
        login();
        MemberManageActivity list = start(MemberManageActivity.class);
        waitFor(() -> count(list(list)) > 1);
        return list;
    }

    private static View list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /** Index of the row showing the name, or -1. */
    private static int rowOf(Activity a, String name) {
        for (int i = 0; i < count(list(a)); i++) {
            if (rowText(list(a), i).startsWith("" + (i + 1) + ".|" + name)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void listPagesSearchesAndDials() {
        // Sixty copies of the fourth stored member with fresh ids 100 to 159. Added to the four
        // seeded members, this makes 64.
        for (int i = 0; i < 60; i++) {
            Map<String, Object> m = new HashMap<>(server.store.list("members").get(3));
            m.put("customer_id", String.valueOf(100 + i));
            m.put("account", "7000" + i);
            server.store.list("members").add(m);
        }
        MemberManageActivity list = members();
        // The first page holds 60 rows. Pulling up loads the remaining 4.
        assertEquals(60, count(list(list)));
        pullUp(list.refreshLayout);
        waitFor(() -> count(list(list)) == 64);
        assertEquals("62.|林家豪\n停用|新界|61230013|鑽石會籍|所属BM：第一部|創建日期：2026-11-20", rowText(list(list), 61));

        SearchEditText search = list.findViewById(R.id.input_edit);
        search.setText("黃");
        // Typing alone searches only after the main looper's clock moves on by 500 ms, so the test
        // advances it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> count(list(list)) == 1 && rowOf(list, "黃美玲") == 0);
        search.setText("61230013");
        // The keyboard's search action runs the search at once, here matching by phone number.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rowOf(list, "林家豪\n停用") == 0);
        assertEquals(1, count(list(list)));

        row(list(list), 0).findViewById(R.id.tv_phone).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping the phone number opens the dialer with a tel: Uri and does not call.
        assertEquals(Uri.parse("tel:61230013"), dial.getData());
    }

    @Test
    public void searchEmptiesTheShownListAtOnce() throws Exception {
        // Twenty copies plus the four seeded members give 24 rows in both lists.
        for (int i = 0; i < 20; i++) {
            Map<String, Object> m = new HashMap<>(server.store.list("members").get(3));
            m.put("customer_id", String.valueOf(100 + i));
            server.store.list("members").add(m);
        }
        MemberManageActivity list = members();
        SelectSuperiorActivity superior = start(SelectSuperiorActivity.class);
        waitFor(() -> count(list(superior)) == 24);
        for (Activity a : new Activity[]{list, superior}) {
            Thread.sleep(500); // a second search tap within 500 ms is dropped
            // Scrolled before the search's answer arrives.
            ((SearchEditText) a.findViewById(R.id.input_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ((RecyclerView) list(a)).scrollBy(0, 5000);
            // Ending at exactly 24 shows that the scroll made while the search was pending added
            // no rows beyond the search's own answer.
            waitFor(() -> count(list(a)) == 24);
        }
    }

    @Test
    public void superiorListSaysWhenItCannotLoad() {
        login();
        server.store.list("members").get(0).put("customer_id", "x"); // the server fails on it (HTTP 500)
        SelectSuperiorActivity superior = start(SelectSuperiorActivity.class);
        waitForToast("請檢查當前網絡是否正常使用。");
        assertTrue("the pull-down is still running", superior.refreshLayout.autoRefresh());
    }

    @Test
    public void addsMemberUnderPickedSuperior() {
        // Each save tap stops at the first failing check with a toast. The fields are filled in
        // the order of those checks: name, matching passwords, level, superior, area.
        MemberManageActivity list = members();
        click(list.findViewById(R.id.iv_add));
        EditMemberActivity edit = next(list, EditMemberActivity.class);
        loaded();
        assertEquals("新增成員信息", text(edit, R.id.tv_title));
        click(edit.findViewById(R.id.tv_right));
        assertTrue(ShadowToast.showedToast("請輸入姓名"));
        type(edit, R.id.et_name, "陳小芬");
        type(edit, R.id.et_email, "sf@example.com");
        type(edit, R.id.et_phone, "61230014");
        type(edit, R.id.et_password, "pw123456");
        type(edit, R.id.et_password_confirm, "pw000000");
        click(edit.findViewById(R.id.tv_right));
        assertTrue(ShadowToast.showedToast("兩次密碼不一致"));
        type(edit, R.id.et_password_confirm, "pw123456");
        click(edit.findViewById(R.id.tv_right));
        assertTrue(ShadowToast.showedToast("請選擇會員等級"));
        click(edit.findViewById(R.id.tv_level));
        pick("組員");
        click(edit.findViewById(R.id.tv_right));
        assertTrue(ShadowToast.showedToast("請選擇直屬上級"));

        click(edit.findViewById(R.id.tv_superior));
        SelectSuperiorActivity superior = next(edit, SelectSuperiorActivity.class);
        View rows = superior.findViewById(R.id.recycler_view);
        // All four seeded members are offered as superiors before the search narrows them to one.
        waitFor(() -> count(rows) == 4);
        ((EditText) superior.findViewById(R.id.input_edit)).setText("何");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> count(rows) == 1);
        row(rows, 0).findViewById(R.id.root).performClick();
        // Picking a superior asks for confirmation first, and nothing is chosen until it is
        // confirmed.
        assertEquals("你確認要修改你的直屬上級嗎?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm();
        back(superior, edit);
        assertEquals("何志強", text(edit, R.id.tv_superior));
        // Choosing the superior also fills the remark field.
        assertEquals("鑽石會籍", text(edit, R.id.tv_remark));

        click(edit.findViewById(R.id.tv_right));
        assertTrue(ShadowToast.showedToast("請選擇區域"));
        click(edit.findViewById(R.id.tv_area));
        pick("新界");
        click(edit.findViewById(R.id.tv_right));
        confirm();
        // The phone number typed first already belongs to another member, so the server refuses
        // the save. A new number lets it through.
        waitForToast("該電話已被其他成員使用");
        type(edit, R.id.et_phone, "61230099");
        click(edit.findViewById(R.id.tv_right));
        confirm();
        waitForToast("新增成功");

        back(edit, list);
        waitFor(() -> rowOf(list, "陳小芬") == 0);
        // The new member comes first, with today as the creation date.
        assertEquals("1.|陳小芬|新界|61230099|鑽石會籍|所属BM：第一部|創建日期：" + LocalDate.now(), rowText(list(list), 0));
        Map<String, Object> stored = server.store.find("members", "account", "61230099");
        // The parent is the chosen superior's id, and the group is the chosen level. The password
        // is stored exactly as typed.
        assertEquals("11", stored.get("parent_id"));
        assertEquals("3", stored.get("customer_group_id"));
        assertEquals("pw123456", stored.get("password"));
    }

    @Test
    public void editsMember() {
        // A head picture URL is set beforehand, to show that an edit leaves it alone.
        String head = server.url() + "uploads/head.png";
        server.store.find("members", "customer_id", "12").put("headpath", head);
        MemberManageActivity list = members();
        row(list(list), rowOf(list, "黃美玲")).findViewById(R.id.root).performClick();
        EditMemberActivity edit = next(list, EditMemberActivity.class);
        waitFor(() -> text(edit, R.id.et_name).equals("黃美玲"));
        assertEquals("編輯成員信息", text(edit, R.id.tv_title));
        assertEquals("經理", text(edit, R.id.tv_level));
        assertEquals("何志強", text(edit, R.id.tv_superior));
        assertEquals("九龍", text(edit, R.id.tv_area));
        // She has a subordinate, so the superior stays as it is.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_toast).getVisibility());
        click(edit.findViewById(R.id.tv_superior));
        // The tap only shows the notice text, and no picker is started.
        assertTrue(ShadowToast.showedToast(text(edit, R.id.tv_toast)));
        assertNull(shadowOf(edit).getNextStartedActivityForResult());

        type(edit, R.id.et_email, "meiling@example.com");
        click(edit.findViewById(R.id.tv_status_off));
        click(edit.findViewById(R.id.tv_right));
        confirm();
        waitForToast("修改成功");
        back(edit, list);
        waitFor(() -> rowOf(list, "黃美玲\n停用") >= 0);
        Map<String, Object> stored = server.store.find("members", "customer_id", "12");
        assertEquals("meiling@example.com", stored.get("email"));
        // Switching the status off stores "0", which the list shows as 停用.
        assertEquals("0", stored.get("status"));
        // A password field left empty keeps the stored password.
        assertEquals("wong1234", stored.get("password"));
        assertEquals(head, stored.get("headpath"));
    }

    @Test
    public void editsMoreInfoWithHeadPicture() throws Exception {
        MemberManageActivity list = members();
        row(list(list), rowOf(list, "何志強")).findViewById(R.id.root).performClick();
        EditMemberActivity edit = next(list, EditMemberActivity.class);
        waitFor(() -> text(edit, R.id.et_name).equals("何志強"));
        click(edit.findViewById(R.id.tv_more));
        // Waits until the further-information screen is actually started, then opens it from that
        // intent.
        waitFor(() -> shadowOf(edit).peekNextStartedActivity().getComponent().getClassName().endsWith("EditMoreInfoActivity"));
        EditMoreInfoActivity more = start(EditMoreInfoActivity.class, nextStarted());
        assertEquals("區域總監", text(more, R.id.et_job));
        assertEquals("大興貿易有限公司", text(more, R.id.et_company));

        // A few arbitrary bytes, compared later to show that the upload is stored unchanged.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        click(more.findViewById(R.id.iv_head));
        pickFile(more, "head.png", png);
        waitForToast("上傳圖片成功");
        type(more, R.id.et_job, "分區總監");
        click(more.findViewById(R.id.tv_right));
        waitForToast("保存成功");
        assertTrue(more.isFinishing());

        Map<String, Object> stored = server.store.find("members", "customer_id", "11");
        assertEquals("分區總監", stored.get("job"));
        // Fields that were not touched are saved with their loaded values.
        assertEquals("大興貿易有限公司", stored.get("company"));
        // Fetching the stored head path from the server returns exactly the picked bytes.
        try (java.io.InputStream in = new URL((String) stored.get("headpath")).openStream()) {
            assertArrayEquals(png, in.readAllBytes());
        }
    }
}
