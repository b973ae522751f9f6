/*
 * Opens each help form from the help menu and checks what it needs, what it refuses and what it
 * stores. The stub server keeps each accepted form as a row in help_requests, whose contact_enter
 * code names the form. Every accepted form is answered with a tip dialog carrying the request
 * number, which counts 1, 2 and so on within a test.
 */
package com.dalnoria.integritygoadmin.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.dialog.ToastDialog;
import com.dalnoria.integritygoadmin.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The help forms opened from the help menu: each is stored by the server and answered with a tip. */
public class ContactUsActivityTest extends AppTestCase {

    /**
     * %d takes the request number.
     */
    private static final String TIP = "已收到您的申請（編號：%d），\n我們會盡快與您聯絡。";

    /**
     * Clicks the menu row, checks the class the resulting intent targets, then starts that
     * activity with the same intent.
     */
    private <T extends Activity> T open(int row, Class<T> type) {
        HelpActivity help = start(HelpActivity.class);
        click(help.findViewById(row));
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Submits and waits for the message box; returns its text and closes it. */
    private static String submit(Activity a) {
        // The title view of the dialog already shown is kept. Polling can then tell a new message
        // box apart from an old one whose title is the same.
        View shown = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        click(a.findViewById(R.id.tv_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ToastDialog && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != shown);
        String text = text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title);
        // The box is closed through its cancel view before returning, so that the next submit
        // starts from a closed dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        return text;
    }

    private List<Map<String, Object>> requests() {
        return server.store.list("help_requests");
    }

    @Test
    public void forgotPasswordNeedsKnownAccountForgotAccountAsksName() {
        ContactUsActivity a = open(R.id.tv_forget_password, ContactUsActivity.class);
        assertEquals("忘記密碼", text(a, R.id.tv_header_title));
        assertTrue(a.findViewById(R.id.tv_remark).isShown());
        assertTrue(!a.findViewById(R.id.layout_question).isShown());
        assertEquals("請填寫必填內容", submit(a));

        type(a, R.id.et_account, "nobody");
        type(a, R.id.et_phone, "91234567");
        click(a.findViewById(R.id.tv_submit));
        // An unknown account is refused with a toast and nothing is stored.
        waitForToast("賬戶不存在");
        assertTrue(requests().isEmpty());

        type(a, R.id.et_account, "admin");
        assertEquals(String.format(TIP, 1), submit(a));
        assertTrue(a.isFinishing());
        Map<String, Object> r = requests().get(0);
        // The forgot-password row stores an empty title and remark. A missing value would
        // concatenate as "null" instead.
        assertEquals("FP|admin|91234567||", r.get("contact_enter") + "|" + r.get("contact_name") + "|" + r.get("contact_tel")
                + "|" + r.get("contact_title") + "|" + r.get("contact_remark"));

        ContactUsActivity b = open(R.id.tv_forget_account, ContactUsActivity.class);
        // The forgot-account form relabels the two fields as name and phone and hides the remark.
        assertEquals("忘記賬戶|姓名|電話", text(b, R.id.tv_header_title) + "|" + text(b, R.id.tv_tab_a) + "|" + text(b, R.id.tv_tab_b));
        assertTrue(!b.findViewById(R.id.tv_remark).isShown());
        type(b, R.id.et_account, "陳小文");
        type(b, R.id.et_phone, "92345678");
        assertEquals(String.format(TIP, 2), submit(b));
        r = requests().get(1);
        assertEquals("FA|陳小文|92345678", r.get("contact_enter") + "|" + r.get("contact_name") + "|" + r.get("contact_tel"));
    }

    @Test
    public void contactUsWithTopics() {
        ContactUsActivity a = open(R.id.tv_contact_us, ContactUsActivity.class);
        assertEquals("聯絡我們", text(a, R.id.tv_header_title));
        View topics = a.findViewById(R.id.rv_question);
        // The topic list loads asynchronously, with four entries numbered from 1.
        waitFor(() -> count(topics) == 4);
        assertEquals("1. 無法登入", rowText(topics, 0));
        row(topics, 0).performClick();
        row(topics, 3).performClick();
        type(a, R.id.et_account, "陳小文");
        type(a, R.id.et_phone, "92345678");
        type(a, R.id.et_remark, "登入後看不到直播列表");
        assertEquals(String.format(TIP, 1), submit(a));
        Map<String, Object> r = requests().get(0);
        // The chosen topics, the first and the fourth, are stored joined by a comma.
        assertEquals("CU|無法登入,其他|登入後看不到直播列表", r.get("contact_enter") + "|" + r.get("contact_title") + "|" + r.get("contact_remark"));
    }

    @Test
    public void addDownlineNeedsKnownUpline() {
        ContactUsAddMemberActivity a = open(R.id.tv_add_member, ContactUsAddMemberActivity.class);
        assertEquals("增加下線成員", text(a, R.id.tv_header_title));
        assertEquals("請填寫必填內容", submit(a));
        // The upline is looked up by the number typed here. An unknown one is refused and 61230011
        // is accepted.
        type(a, R.id.et_name_up, "60000000");
        type(a, R.id.et_name, "李小龍");
        type(a, R.id.et_phone, "98765432");
        click(a.findViewById(R.id.tv_submit));
        waitForToast("賬戶不存在");

        type(a, R.id.et_name_up, "61230011");
        assertEquals(String.format(TIP, 1), submit(a));
        assertTrue(a.isFinishing());
        Map<String, Object> r = requests().get(0);
        assertEquals("AO|61230011|李小龍|98765432", r.get("contact_enter") + "|" + r.get("contact_name") + "|" + r.get("offline_name")
                + "|" + r.get("offline_tel"));
    }
}
