/*
 * Follows the Me tab into the live list. It checks that only the counts tab is built at first, and
 * that the detail tab is added when asked for. Moving back to the counts tab hides the detail tab,
 * and the month button opens the share screen.
 */
package com.dalnoria.integritygoadmin.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.dialog.ToastDialog;
import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.ui.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The live list from the Me tab: weekly counts first, the detail tab on demand, the month table. */
public class LiveActivityTest extends AppTestCase {

    @Test
    public void opensFromMeWithTabsAndMonthTable() {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.layout_tab_e).performClick();
        waitFor(() -> main.findViewById(R.id.layout_me_4) != null);
        main.findViewById(R.id.layout_me_4).performClick();
        Intent intent = nextStarted();
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());

        LiveActivity live = start(LiveActivity.class, intent);
        // Four count rows must load before any tab is switched, while one fragment exists.
        waitFor(() -> count(live.findViewById(R.id.recycler_view)) == 4);
        assertEquals(1, live.getSupportFragmentManager().getFragments().size());

        live.findViewById(R.id.tv_detail).performClick();
        // Asking for the detail tab without a chosen BM or member shows this message. The detail
        // fragment is still added, as the second fragment, and it hides the first.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ToastDialog);
        assertEquals("請選擇BM或者成員", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_title));
        List<Fragment> tabs = live.getSupportFragmentManager().getFragments();
        assertTrue(tabs.get(0).isHidden());
        live.findViewById(R.id.tv_count).performClick();
        // Switching back to counts hides the detail fragment and shows the first one again.
        waitFor(() -> tabs.get(1).isHidden());
        assertFalse(tabs.get(0).isHidden());

        live.findViewById(R.id.tv_month).performClick();
        assertEquals(LiveShareActivity.class.getName(), nextStarted().getComponent().getClassName());
        live.findViewById(R.id.iv_back).performClick();
        assertTrue(live.isFinishing());
    }
}
