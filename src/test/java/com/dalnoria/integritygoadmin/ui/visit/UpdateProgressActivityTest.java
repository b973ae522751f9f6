/*
 * Tests UpdateProgressActivity for candidate 1: the header with names, exam papers and date, the
 * stage rows and the recruit switch. Turning the switch off stores "0", shows the stop label and
 * blocks stage edits. A refused toggle leaves the switch as stored, as does a tap on a screen
 * whose detail failed to load.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.VisitTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class UpdateProgressActivityTest extends VisitTestCase {

    @Test
    public void showsStagesAndStoresTheRecruitSwitch() {
        UpdateProgressActivity u = progressOf(1).get();
        View list = u.findViewById(R.id.rv_list);
        assertEquals("張志明 / 陳大文\n(IIQE：卷一,卷三)", text(u, R.id.tv_name));
        assertEquals("01/12/2026", text(u, R.id.tv_date));
        assertEquals("邀約|編輯|跟進人：陳大文\n跟進備註：電話邀約\n跟進日期：01/12/2026", rowText(list, 0));
        assertEquals("考試|更新|尚未跟進", rowText(list, 2));
        Switch recruit = u.findViewById(R.id.switch_status);
        // A stored recruit value of "1" shows the switch on.
        assertTrue(recruit.isChecked());

        click(recruit);
        // The stop label appears once the server has taken the change, after which the stored
        // value is checked.
        waitFor(() -> u.findViewById(R.id.tv_stop).isShown());
        Map<String, Object> c = server.store.find("applicants", "in_id", "1");
        assertEquals("0", c.get("recruit"));
        assertFalse(recruit.isChecked());
        assertFalse(u.findViewById(R.id.tv_date).isShown());
        // While recruiting is off, tapping a stage edit starts no activity.
        click(row(list, 2).findViewById(R.id.tv_edit));
        assertNull(nextStarted());

        // Refused (the candidate is gone): the message shows and the switch stays as stored.
        server.store.list("applicants").remove(c);
        click(recruit);
        waitForToast("找不到該應徵者");
        assertFalse(recruit.isChecked());

        // Tapped while no detail has loaded (its answer was refused): the switch stays off.
        ShadowToast.reset();
        // Started straight away with the same id while the record is still gone, so loading the
        // detail is refused.
        UpdateProgressActivity none = start(UpdateProgressActivity.class, new Intent(u, UpdateProgressActivity.class).putExtra("id", "1"));
        waitForToast("找不到該應徵者");
        click(none.findViewById(R.id.switch_status));
        // With no detail loaded, the tap does not turn the switch on.
        assertFalse(((Switch) none.findViewById(R.id.switch_status)).isChecked());
    }
}
