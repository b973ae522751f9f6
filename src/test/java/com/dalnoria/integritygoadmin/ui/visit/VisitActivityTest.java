/*
 * Tests VisitActivity and its two tabs, visit records and candidates. The first test reaches the
 * screen from the "me" rows of MainActivity, switches to candidates and checks which list shows
 * and that the chosen tab's text turns white. The second recreates the screen and checks that the
 * fragment manager holds just one fragment of each tab and that the candidate tab is still chosen.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.VisitTestCase;
import com.dalnoria.integritygoadmin.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class VisitActivityTest extends VisitTestCase {

    @Test
    public void meRowShowsVisitRecordsThenCandidates() {
        login();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.layout_tab_e));
        // The "me" row exists only after tab e has built its content.
        waitFor(() -> main.findViewById(R.id.layout_me_0) != null);
        click(main.findViewById(R.id.layout_me_0));
        VisitActivity a = next(VisitActivity.class);
        assertEquals("拜訪記錄", text(a, R.id.tv_title));
        // Four visit records are seeded for the logged-in user.
        waitFor(() -> count(a.findViewById(R.id.recycler_view)) == 4);
        TextView candidates = a.findViewById(R.id.tv_candidate);
        click(candidates);
        // The candidate total exists only once that fragment has been created, hence the null
        // check before reading it.
        waitFor(() -> a.findViewById(R.id.tv_sum) != null && text(a, R.id.tv_sum).equals("共有3位應徵者"));
        assertTrue(a.findViewById(R.id.rv_list).isShown());
        assertTrue(!a.findViewById(R.id.recycler_view).isShown());
        assertEquals(a.getColor(R.color.white), candidates.getCurrentTextColor());
        click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void recreatedScreenKeepsOneOfEachTabAndTheChosenOne() {
        login();
        // Built through a controller so that recreate() can be called on it.
        ActivityController<VisitActivity> c = Robolectric.buildActivity(VisitActivity.class).setup();
        waitFor(() -> count(c.get().findViewById(R.id.recycler_view)) == 4);
        click(c.get().findViewById(R.id.tv_candidate));
        waitFor(() -> c.get().findViewById(R.id.tv_sum) != null);
        // recreate() destroys and rebuilds the activity; the fragment manager restores its
        // fragments, so adding tabs again would produce duplicates in the list below.
        c.recreate();
        VisitActivity a = c.get();
        waitFor(() -> text(a, R.id.tv_sum).equals("共有3位應徵者"));
        List<String> tabs = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            tabs.add(f.getClass().getSimpleName());
        }
        // Exactly one of each, records first, then candidates.
        assertEquals(List.of("VisitRecordFragment", "CandidateFragment"), tabs);
        assertTrue(a.findViewById(R.id.rv_list).isShown());
        assertTrue(!a.findViewById(R.id.recycler_view).isShown());
        assertEquals(a.getColor(R.color.white), ((TextView) a.findViewById(R.id.tv_candidate)).getCurrentTextColor());
        // Switching back shows the records list and hides the candidate list.
        click(a.findViewById(R.id.tv_client));
        assertTrue(a.findViewById(R.id.recycler_view).isShown());
        assertTrue(!a.findViewById(R.id.rv_list).isShown());
    }
}
