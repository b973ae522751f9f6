/*
 * Drives the one-key registration screen for the activity named 新人培訓課程, opened from its details
 * screen. The test checks the refusal when nobody is chosen and the refusal when the chosen group
 * is too large. It then trims the choice to three people and checks the review list. Finally it
 * confirms the choice and checks the joins the stub server stored for product 102.
 */
package com.dalnoria.integritygoadmin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.fragment.HomeTestCase;

import org.junit.Test;

import java.util.stream.Collectors;

public class OneKeyActivityTest extends HomeTestCase {

    @Test
    public void registersChosenCustomersOrSaysWhyNot() {
        click(details("新人培訓課程"), R.id.layout_apply);
        OneKeyActivity o = opened(OneKeyActivity.class);
        // The group counts load asynchronously, so the test polls the first row before reading the
        // other four at once.
        waitFor(() -> text(o, R.id.tv_content_a).equals("1G（未報名2人）"));
        assertEquals("2W（未報名2人）|57（未報名1人）|AZ（未報名0人）|DA（未報名1人）", String.join("|", text(o, R.id.tv_content_b),
                text(o, R.id.tv_content_c), text(o, R.id.tv_content_d), text(o, R.id.tv_content_e)));
        click(o, R.id.tv_confirm);
        waitForToast("請選擇報名人員");

        // Choosing groups a and b adds their unregistered people, 2 + 2, which gives the "已選 4 人"
        // total.
        click(o, R.id.tv_select_a);
        click(o, R.id.tv_select_b);
        assertTrue(texts(root(o)).contains("已選 4 人"));
        click(o, R.id.tv_confirm);
        choose("確認");
        waitForToast("報名人數超過上限");

        // Deselecting group b drops its two people to leave 2. Picking one person from b's own
        // list brings the total to 3.
        click(o, R.id.tv_select_b);
        click(o, R.id.tv_content_b);
        tap(o, "林嘉欣");
        assertTrue(texts(root(o)).contains("已選 3 人"));
        // The view button swaps in a recycler listing the chosen people as number, name and phone.
        // The iv_back_content button returns from it to the form.
        click(o, R.id.tv_view);
        View chosen = o.findViewById(R.id.recycler_view);
        assertTrue(chosen.isShown());
        assertEquals("1.|李小明|91230001|2.|張美玲|91230002|3.|林嘉欣|91230007",
                rowText(chosen, 0) + "|" + rowText(chosen, 1) + "|" + rowText(chosen, 2));
        click(o, R.id.iv_back_content);
        click(o, R.id.tv_confirm);
        choose("確認");
        waitForToast("報名成功");
        assertTrue(o.isFinishing());
        // The joins for product 102 must read exactly in this order, so the three new customers
        // follow the 505 entry in the order they were chosen.
        assertEquals("505,501,502,507", server.store.list("project_joins").stream().filter(j -> j.get("product_id").equals("102"))
                .map(j -> (String) j.get("customer_id")).collect(Collectors.joining(",")));
    }
}
