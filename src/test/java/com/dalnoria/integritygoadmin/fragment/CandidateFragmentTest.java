/*
 * Exercises the Visit tab's candidate list against the test server's store. The tests cover
 * switching between the candidate and visit-record children, keeping those children across
 * recreation, the status, area, time and text filters, paging by pull, and handing photos to the
 * picture viewer. Several tests change server.store while the screen is up, then refresh and wait
 * for the change to show. Rows are compared through rowText, which joins a row's texts with "|".
 */
package com.dalnoria.integritygoadmin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.ui.MainActivity;
import com.dalnoria.integritygoadmin.ui.pictureview.PictureViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CandidateFragmentTest extends VisitTestCase {

    @Test
    public void visitTabShowsCandidatesThenVisitRecords() {
        View a = candidateTab();
        assertEquals("共有3位應徵者", text(a, R.id.tv_sum));
        TextView client = a.findViewById(R.id.tv_client);
        click(client);
        // The records list may not exist until the record child is first shown, so the wait checks
        // for null before counting its four rows.
        waitFor(() -> a.findViewById(R.id.recycler_view) != null && count(a.findViewById(R.id.recycler_view)) == 4);
        assertTrue(a.findViewById(R.id.recycler_view).isShown());
        assertTrue(!a.findViewById(R.id.rv_list).isShown());
        // The selected tab's text turns white, and the other tab's text goes back to common_text.
        assertEquals(a.getContext().getColor(R.color.white), client.getCurrentTextColor());
        assertEquals(a.getContext().getColor(R.color.common_text), ((TextView) a.findViewById(R.id.tv_candidate)).getCurrentTextColor());
    }

    /** A recreated screen, or a new view of the tab, keeps each of its two tabs once, and the tabs switch them. */
    @Test
    public void visitTabKeepsOneOfEachChildAfterRecreation() {
        login();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get().findViewById(R.id.layout_tab_b));
        click(c.get().findViewById(R.id.tv_client));
        c.recreate();
        FragmentManager activity = c.get().getSupportFragmentManager();
        VisitFragment visit = null;
        // Keeps the last VisitFragment among the activity's fragments; if none were found, visit
        // stays null and the child-manager call below throws.
        for (Fragment f : activity.getFragments()) {
            visit = f instanceof VisitFragment ? (VisitFragment) f : visit;
        }
        // Round 0 checks the recreated screen, and round 1 checks it again after detach and attach
        // rebuild the tab's view. Each round needs exactly two children, candidate first, with the
        // candidate child visible until tv_client is tapped.
        for (int round = 0; round < 2; round++) {
            List<Fragment> children = visit.getChildFragmentManager().getFragments();
            assertEquals(2, children.size());
            assertTrue(children.get(0) instanceof CandidateFragment && children.get(1) instanceof VisitRecordFragment);
            assertTrue(children.get(0).isVisible() && !children.get(1).isVisible());
            click(visit.getView().findViewById(R.id.tv_client));
            assertTrue(children.get(1).isVisible() && !children.get(0).isVisible());
            // The view of the tab is made anew while the tab and its children stay.
            activity.beginTransaction().detach(visit).commitNow();
            activity.beginTransaction().attach(visit).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void browsesFiltersSearchesAndPagesCandidates() {
        View a = candidateTab();
        View list = a.findViewById(R.id.rv_list);
        // Defaults: recruiting on, within the last year; newest first, with stage and exams.
        assertEquals(3, count(list));
        // startsWith lets trailing fields vary while pinning row number, stage, interview date,
        // name, sex and phone.
        assertTrue(rowText(list, 0), rowText(list, 0).startsWith("01|入職|面試時間|08/12/2026|姓名|陳美儀|性別|女|電話|94567890"));
        assertTrue(rowText(list, 1), rowText(list, 1).startsWith("02|面試") && rowText(list, 1).contains("卷一,卷三|招募人員|陳大文"));
        click(a.findViewById(R.id.tv_status));
        pick("停用狀態");
        // With a status chosen, the summary switches from a count to this sentence about the
        // status.
        waitFor(() -> text(a, R.id.tv_sum).equals("以下1條，為招募狀態為停用的記錄"));
        assertTrue(rowText(list, 0).contains("王大衛"));

        click(a.findViewById(R.id.tv_status));
        pick("全部狀態");
        quiet();
        click(a.findViewById(R.id.tv_area));
        pick("九龍");
        waitFor(() -> text(a, R.id.tv_sum).equals("共有1位應徵者") && rowText(list, 0).contains("李嘉欣"));
        click(a.findViewById(R.id.tv_area));
        pick("全部區域");
        quiet();
        click(a.findViewById(R.id.tv_time));
        pick("近一個月");
        waitFor(() -> text(a, R.id.tv_sum).equals("共有2位應徵者"));
        ((EditText) a.findViewById(R.id.et_search)).setText("9123");
        waitFor(() -> text(a, R.id.tv_sum).equals("共有1位應徵者") && rowText(list, 0).contains("張志明"));
        ((EditText) a.findViewById(R.id.et_search)).setText("沒有這人");
        waitFor(() -> text(a, R.id.tv_sum).equals("共有0位應徵者"));
        assertTrue(a.findViewById(R.id.tv_no_data).isShown());

        // 25 more in the store: pull down shows the first 20, pull up the other 7.
        for (int i = 0; i < 25; i++) {
            // The copy is a new map, so changing its in_id leaves applicant 1's own entry
            // unchanged.
            Map<String, Object> c = new LinkedHashMap<>(server.store.find("applicants", "in_id", "1"));
            c.put("in_id", String.valueOf(100 + i));
            server.store.list("applicants").add(c);
        }
        ((EditText) a.findViewById(R.id.et_search)).setText("");
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        waitFor(() -> count(list) == 20);
        quiet();
        assertEquals("共有27位應徵者", text(a, R.id.tv_sum));
        pullUp(refresh);
        waitFor(() -> count(list) == 27);
        // Row 27 numbered "27|" shows the numbering continues across pages.
        assertTrue(rowText(list, 26).startsWith("27|"));
    }

    @Test
    public void photoOpensTheViewer() {
        List<String> urls = new ArrayList<>();
        for (String n : new String[]{"a.jpg", "b.jpg"}) {
            urls.add(server.putFile(n, new byte[]{1}, "image/jpeg"));
        }
        // Applicant 4 gets both file URLs, comma-joined, and is expected as the first row of the
        // list.
        server.store.find("applicants", "in_id", "4").put("in_files", String.join(",", urls));
        View a = candidateTab();
        View photos = row(a.findViewById(R.id.rv_list), 0).findViewById(R.id.rv_photos);
        assertEquals(2, count(photos));
        // Tapping the second photo must pass all URLs in order, position 1 and the share flag.
        row(photos, 1).findViewById(R.id.iv_photo).performClick();
        Intent viewer = nextStarted();
        assertEquals(PictureViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(urls, viewer.getSerializableExtra("imageList"));
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertTrue(viewer.getBooleanExtra("share", false));
    }
}
