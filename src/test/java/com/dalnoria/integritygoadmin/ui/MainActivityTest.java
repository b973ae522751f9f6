/*
 * Robolectric tests of MainActivity covering its five bottom tabs, recreation, app folder creation
 * and the back key. Each test logs in before starting the screen. Tab views in mViewList and
 * FRAGMENTS share indexes, so index i ties a tab button to its fragment class. shownFragment
 * checks that exactly one tab fragment is not hidden at a time.
 */
package com.dalnoria.integritygoadmin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.fragment.AnalyseFragment;
import com.dalnoria.integritygoadmin.fragment.HomeFragment;
import com.dalnoria.integritygoadmin.fragment.MeFragment;
import com.dalnoria.integritygoadmin.fragment.RecordFragment;
import com.dalnoria.integritygoadmin.fragment.VisitFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;

public class MainActivityTest extends AppTestCase {

    /**
     * Same order as main.mViewList, so index i links a tab button to its fragment.
     */
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, VisitFragment.class, RecordFragment.class,
            AnalyseFragment.class, MeFragment.class};

    /** The one tab fragment shown (AnalyseFragment's charts sit in the same manager). */
    private Class<?> shownFragment(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // getClass() must match exactly, so chart fragments in the same manager are skipped.
            // If two tab fragments are not hidden, the assertEquals(null, shown) check fails.
            if (java.util.Arrays.asList(FRAGMENTS).contains(f.getClass()) && !f.isHidden()) {
                assertEquals(null, shown);
                shown = f.getClass();
            }
        }
        return shown;
    }

    @Test
    public void switchesItsFiveTabs() {
        login();
        MainActivity main = start(MainActivity.class);
        assertEquals(HomeFragment.class, shownFragment(main));
        // Tabs 2 and 0 are visited a second time, so switching back to a tab that was already
        // shown is checked too.
        for (int i : new int[]{1, 2, 3, 4, 2, 0}) {
            click(main.mViewList.get(i));
            // Idling runs the pending fragment transactions before the check.
            shadowOf(main.getMainLooper()).idle();
            assertEquals(FRAGMENTS[i], shownFragment(main));
            // Only the chosen tab's view is selected.
            for (int t = 0; t < FRAGMENTS.length; t++) {
                assertEquals(t == i, main.mViewList.get(t).isSelected());
            }
        }
    }

    @Test
    public void recreatedScreenKeepsOneOfEachTabAndTheChosenOne() {
        login();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get().mViewList.get(4));
        shadowOf(c.get().getMainLooper()).idle();
        MainActivity main = c.recreate().get();
        shadowOf(main.getMainLooper()).idle();
        assertEquals(MeFragment.class, shownFragment(main));
        assertTrue(main.mViewList.get(4).isSelected());
        click(main.mViewList.get(0));
        shadowOf(main.getMainLooper()).idle();
        assertEquals(HomeFragment.class, shownFragment(main));
        // Only the tabs that were opened are in the manager: Me restored after recreation and Home
        // added by the tap. The count of 2 shows no copies were made.
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void createsTheAppFoldersWhenStorageIsGranted() {
        login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File base = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        MainActivity main = start(MainActivity.class);
        // Once storage is granted, the file and image folders appear under the external files
        // directory.
        waitFor(() -> new File(base, "file").isDirectory() && new File(base, "image").isDirectory());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() {
        login();
        MainActivity main = start(MainActivity.class);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast.
        assertTrue(ShadowToast.showedToast("再按一次退出APP"));
        SecurityManager before = System.getSecurityManager();
        int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            // All other permission checks pass, so the test can still install and restore the
            // security manager.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status is recorded, then the exception stops the JVM from exiting.
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
            // System.exit(0) was called.
        } finally {
            System.setSecurityManager(before);
        }
        // Still -1 here means System.exit was never reached.
        assertEquals(0, exit[0]);
    }

    @Test
    public void otherKeysGoOnToTheDefaultHandling() {
        login();
        MainActivity main = start(MainActivity.class);
        // A false result means MainActivity leaves the key to the default handling.
        assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
