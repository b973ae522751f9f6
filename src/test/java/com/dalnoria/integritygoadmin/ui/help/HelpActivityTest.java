/*
 * Checks both ways into the help menu, from the login screen's question link and from a row of the
 * Me tab. It then checks the menu's texts in order and its back button.
 */
package com.dalnoria.integritygoadmin.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.ui.MainActivity;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;

import org.junit.Test;

import java.util.Arrays;

/** The help menu, reached from the login screen and from the Me tab. */
public class HelpActivityTest extends AppTestCase {

    @Test
    public void opensFromLoginAndFromMe() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_question));
        assertEquals(HelpActivity.class.getName(), nextStarted().getComponent().getClassName());

        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.layout_tab_e).performClick();
        // The Me tab is shown only after the tab click, so the test waits until its rows exist.
        waitFor(() -> main.findViewById(R.id.layout_me_9) != null);
        main.findViewById(R.id.layout_me_9).performClick();
        Intent intent = nextStarted();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        HelpActivity help = start(HelpActivity.class, intent);
        // Every text in the window, in order: the title and then the four help entries.
        assertEquals(Arrays.asList("幫助", "忘記密碼", "忘記賬戶", "聯絡我們", "增加下線成員"), texts(help.getWindow().getDecorView()));
        click(help.findViewById(R.id.iv_back));
        assertTrue(help.isFinishing());
    }
}
