/*
 * Checks where the splash screen hands over and that leaving it early cancels the hand-over.
 */
package com.dalnoria.integritygoadmin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.bean.UserLogin;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PreloadViewTest extends AppTestCase {

    /**
     * Starts the splash and polls until it launches another activity. It asserts that the splash
     * finished, then returns the launched class name. The one-slot array lets the polling lambda
     * keep the intent, since a lambda cannot assign a local variable.
     */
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

        // With a saved UserLogin the same splash goes to the tabbed MainActivity instead of the
        // login screen.
        UserLogin stored = new UserLogin();
        stored.setName("admin");
        stored.setPwd("admin123");
        UserUtil.setUserLogin(stored);
        assertEquals(MainActivity.class.getName(), handOver());
    }

    @Test
    public void backBeforeTheDelayOpensNothing() throws Exception {
        ActivityController<PreloadView> splash = Robolectric.buildActivity(PreloadView.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // The test sleeps three seconds of real time and then drains the main looper. Any delayed
        // hand-over still scheduled on the destroyed splash would run here, yet none may start an
        // activity.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
