/*
 * Fills the stub server's study records and customers with known rows, then checks the ranking
 * screen's order, medal images and row text. It also checks the empty-list message after a
 * refresh, the error message when the logged-in admin is no longer found, and the prompt to log in
 * when no one is logged in.
 */
package com.dalnoria.integritygoadmin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.RecordsTestCase;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The ranking of customers by the videos they watched. */
public class RankingViewTest extends RecordsTestCase {

    @Test
    public void ranksCustomersByVideosWatched() {
        login();
        List<Map<String, Object>> watched = server.store.list("study_records");
        // The stored records are cleared so that only the eight rows below decide the ranking.
        watched.clear();
        // Each pair is a customer and a video. By distinct videos, 901 has 2 (videos 1, 2, 2), 902
        // has 3, and 903 and 904 have 1 each. The expected 李二 first and 陳一 second therefore show
        // that repeat views of one video count once.
        String[][] seen = {{"901", "1"}, {"901", "2"}, {"901", "2"}, {"902", "1"}, {"902", "2"}, {"902", "3"}, {"903", "1"}, {"904", "4"}};
        for (String[] s : seen) {
            watched.add(record("customer_id", s[0], "video", s[1]));
        }
        String[] names = {"陳一", "李二", "張三", "王四"};
        for (int i = 0; i < names.length; i++) {
            // The names map in order onto customer ids 901 to 904.
            server.store.list("project_customers").add(record("customer_id", "90" + (i + 1), "customer_name", names[i]));
        }
        RankingView ranking = start(RankingView.class);
        View list = ranking.findViewById(R.id.recycler_view);
        waitFor(() -> count(list) == 4);
        assertEquals("李二|觀看3個視頻", rowText(list, 0));
        assertEquals("陳一|觀看2個視頻", rowText(list, 1));
        // The top places show rank images instead of a number. The fourth row, by contrast,
        // carries the plain rank "4" in its text.
        assertEquals(R.mipmap.no1, shadowOf(((ImageView) row(list, 0).findViewById(R.id.ranking_img)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.no3, shadowOf(((ImageView) row(list, 2).findViewById(R.id.ranking_img)).getDrawable()).getCreatedFromResId());
        assertEquals("4|王四|觀看1個視頻", rowText(list, 3));
        assertEquals(View.GONE, ranking.findViewById(R.id.null_text).getVisibility());

        SmartRefreshLayout refresh = ranking.findViewById(R.id.refreshLayouts);
        // Emptying the records and pulling to refresh must empty the list and show the "not yet
        // published" message.
        watched.clear();
        refresh.autoRefresh();
        waitFor(() -> count(list) == 0 && ranking.findViewById(R.id.null_text).isShown());
        assertEquals("排行榜暫未公佈", text(ranking, R.id.null_text));

        // Changing the stored admin's id leaves the logged-in session matching no admin. The
        // refresh then fails with a toast and the network-error hint.
        server.store.list("admins").get(0).put("id", "99");
        refresh.autoRefresh();
        waitForToast("用戶不存在");
        assertEquals("網絡錯誤，請下拉刷新", text(ranking, R.id.null_text));
        click(ranking.findViewById(R.id.back_img));
        assertEquals(true, ranking.isFinishing());
    }

    @Test
    public void withoutLoginAsksToLogIn() {
        start(RankingView.class);
        waitForToast("請重新登錄");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
