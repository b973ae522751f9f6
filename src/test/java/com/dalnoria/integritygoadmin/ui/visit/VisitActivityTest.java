package com.dalnoria.integritygoadmin.ui.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.VisitTestCase;
import com.dalnoria.integritygoadmin.ui.MainActivity;

import org.junit.Test;

public class VisitActivityTest extends VisitTestCase {

    @Test
    public void meRowShowsVisitRecordsThenCandidates() {
        login();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.layout_tab_e));
        waitFor(() -> main.findViewById(R.id.layout_me_0) != null);
        click(main.findViewById(R.id.layout_me_0));
        VisitActivity a = next(VisitActivity.class);
        assertEquals("拜訪記錄", text(a, R.id.tv_title));
        waitFor(() -> count(a.findViewById(R.id.recycler_view)) == 4);
        TextView candidates = a.findViewById(R.id.tv_candidate);
        click(candidates);
        waitFor(() -> a.findViewById(R.id.tv_sum) != null && text(a, R.id.tv_sum).equals("共有3位應徵者"));
        assertTrue(a.findViewById(R.id.rv_list).isShown());
        assertTrue(!a.findViewById(R.id.recycler_view).isShown());
        assertEquals(a.getColor(R.color.white), candidates.getCurrentTextColor());
        click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
    }
}
