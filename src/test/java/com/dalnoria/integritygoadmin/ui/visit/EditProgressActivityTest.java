/*
 * Tests EditProgressActivity, opened from the stage list of candidate 1. It records a follow-up
 * for a stage that has none, with remark and date, and checks the stored row and the refreshed
 * list. It then changes the follower of an earlier follow-up. Last, it shows the server's refusal
 * when the logged-in user is no longer staff and so no follower is preset.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.dialog.CommonOptionDialog;
import com.dalnoria.integritygoadmin.fragment.VisitTestCase;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

public class EditProgressActivityTest extends VisitTestCase {

    @Test
    public void recordsAndEditsStageFollowUps() {
        // The controller is kept so the stage list can be paused and resumed to reload.
        ActivityController<UpdateProgressActivity> c = progressOf(1);
        View list = c.get().findViewById(R.id.rv_list);
        // Row 2 is the exam stage, which has no follow-up yet, hence the "update" header.
        click(row(list, 2).findViewById(R.id.tv_edit));
        EditProgressActivity e = next(EditProgressActivity.class);
        assertEquals("更新|考試", text(e, R.id.tv_header_title) + "|" + text(e, R.id.tv_tab));
        waitFor(() -> text(e, R.id.tv_name).equals("陳大文"));
        type(e, R.id.et_remark, "已報名卷五");
        click(e.findViewById(R.id.tv_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so 11 is December and the date is saved as 2026/12/20.
        picker.updateDate(2026, 11, 20);
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
        submitShows(e, "更新成功");
        // The screen finishes one second after the success message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(e.isFinishing());
        // A new follow-up is appended, so it is the last record in the store.
        Map<String, Object> f = server.store.list("applicant_follows").get(server.store.list("applicant_follows").size() - 1);
        // The exam stage, third in the list, is step 3.
        assertEquals("1|3|1|已報名卷五|2026/12/20", f.get("in_id") + "|" + f.get("status_step") + "|"
                + f.get("status_follower") + "|" + f.get("status_remark") + "|" + f.get("status_date"));
        // Pausing and resuming reloads the stages, now showing the date as dd/MM/yyyy.
        c.pause().resume();
        waitFor(() -> rowText(list, 2).equals("考試|編輯|跟進人：陳大文\n跟進備註：已報名卷五\n跟進日期：20/12/2026"));

        // An earlier stage: another follower.
        click(row(list, 0).findViewById(R.id.tv_edit));
        EditProgressActivity edit = next(EditProgressActivity.class);
        assertEquals("陳大文|電話邀約", text(edit, R.id.tv_name) + "|" + text(edit, R.id.et_remark));
        // Waits for every pending answer so the staff list behind the follower picker has loaded.
        quiet();
        click(edit.findViewById(R.id.tv_name));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonOptionDialog);
        pick("李小明");
        submitShows(edit, "更新成功");
        f = server.store.find("applicant_follows", "status_id", "1");
        // Only the follower changes; remark and date keep their stored values.
        assertEquals("2|電話邀約|2026/12/01", f.get("status_follower") + "|" + f.get("status_remark") + "|" + f.get("status_date"));

        // No follower to preset (the user is not among the staff): the server's answer shows.
        server.store.list("staff").remove(server.store.find("staff", "customer_id", "1"));
        click(row(list, 3).findViewById(R.id.tv_edit));
        EditProgressActivity none = next(EditProgressActivity.class);
        quiet();
        submitShows(none, "請選擇跟進人");
        assertFalse(none.isFinishing());
    }
}
