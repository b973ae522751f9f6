/*
 * Tests ProgressListActivity, opened from the candidate tab's schedule icon. It checks the seeded
 * rows with name, inviter, date and exam papers, the popup tip of a step icon and the filled
 * progress bar. The status, area and period filters and the search narrow both the rows and the
 * total. Finally it adds copies of one candidate and pages through them 20 at a time.
 */
package com.dalnoria.integritygoadmin.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.VisitTestCase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProgressListActivityTest extends VisitTestCase {

    @Test
    public void overviewFiltersPagesAndShowsStepTips() {
        View tab = candidateTab();
        click(tab.findViewById(R.id.iv_schedule));
        ProgressListActivity p = next(ProgressListActivity.class);
        RecyclerView list = p.findViewById(R.id.rv_list);
        // Four seeded candidates, each row flattened with its index, names, date and exam papers.
        waitFor(() -> count(list) == 4);
        assertEquals("共有4位應徵者", text(p, R.id.tv_sum));
        assertEquals("1|陳美儀 / 陳大文|08/12/2026|(IIQE：卷一,卷三,卷五)", rowText(list, 0));
        assertEquals("2|張志明 / 陳大文|01/12/2026|(IIQE：卷一,卷三)", rowText(list, 1));

        // A step icon shows its tip: name and update date.
        RecyclerView icons = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_icon);
        // Each row has one icon per stage, four in all.
        assertEquals(4, count(icons));
        // The fourth icon, index 3, is the hire stage; its tip shows that stage's update date.
        click(icons.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_icon));
        View tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("入職|更新日期：11/12/2026", text(tip, R.id.tv_name) + "|" + text(tip, R.id.tv_date));

        choose(p, R.id.tv_status, "面試");
        waitFor(() -> count(list) == 1 && rowText(list, 0).contains("張志明"));
        // Each filter is put back to its "all" choice before the next, so only one applies at a
        // time.
        choose(p, R.id.tv_status, "全部狀態");
        choose(p, R.id.tv_area, "新界");
        waitFor(() -> count(list) == 1 && rowText(list, 0).contains("王大衛"));
        choose(p, R.id.tv_area, "全部區域");
        choose(p, R.id.tv_year, "近一個月");
        waitFor(() -> count(list) == 2);
        ((EditText) p.findViewById(R.id.et_search)).setText("陳");
        waitFor(() -> count(list) == 1 && text(p, R.id.tv_sum).equals("共有1位應徵者"));
        // Rebound rows keep one filled bar (last recorded step 4: 3 * 80 + 15 dp).
        LinearLayout bar = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_bar);
        assertEquals(1, bar.getChildCount());
        // The bar width is 255 dp, compared in pixels through the display density.
        assertEquals(Math.round(255 * p.getResources().getDisplayMetrics().density), bar.getChildAt(0).getLayoutParams().width);

        for (int i = 0; i < 25; i++) {
            // Copies of candidate 4 still match the active period and search, so the total goes
            // from 1 to 26.
            Map<String, Object> c = new LinkedHashMap<>(server.store.find("applicants", "in_id", "4"));
            c.put("in_id", String.valueOf(100 + i));
            // New ids 100 to 124 keep the copies apart from the seeded records.
            server.store.list("applicants").add(c);
        }
        ((SmartRefreshLayout) p.findViewById(R.id.refreshLayouts)).autoRefresh();
        // The first page holds 20 rows; loading more brings the other 6.
        waitFor(() -> count(list) == 20);
        pullUp(p.findViewById(R.id.refreshLayouts));
        waitFor(() -> count(list) == 26 && text(p, R.id.tv_sum).equals("共有26位應徵者"));
    }
}
