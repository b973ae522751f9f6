package com.dalnoria.integritygoadmin.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.bean.UserLogin;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

import org.junit.Test;

public class PreloadViewTest extends AppTestCase {

    private String handOver() {
        PreloadView splash = start(PreloadView.class);
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(true, splash.isFinishing());
        return next[0].getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginWithoutStoredLoginAndTabsWithOne() {
        assertEquals(LoginActivity.class.getName(), handOver());

        UserLogin stored = new UserLogin();
        stored.setName("admin");
        stored.setPwd("admin123");
        UserUtil.setUserLogin(stored);
        assertEquals(MainActivity.class.getName(), handOver());
    }
}
