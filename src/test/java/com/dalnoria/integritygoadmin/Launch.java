/*
 * Runs the app from its launcher entry against a local BackendServer, as a device would, and
 * reports the screen it settles on. The server's address goes into the api.url system property
 * before any activity is built. The launcher activity is found through the package manager and
 * built. Then the test polls for the next started activity in 100 ms steps until the splash hands
 * over. The screen reached has its visible texts printed and its window drawn into a PNG. The
 * server is stopped in the finally block even when a step throws.
 */
package com.dalnoria.integritygoadmin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start: runs the app as a device would (manifest's Application and launcher activity) against
 * the replacement backend, waits for the splash to hand over, then prints and saves the screen reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer().start();
        try {
            // Set before the launcher activity is built, so anything reading api.url while the app
            // starts up sees this server's address.
            System.setProperty("api.url", server.url());
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
            // get(0) takes the first launcher match; an empty result would make it throw
            // IndexOutOfBoundsException before any screen is built.
            Activity screen = open(Class.forName(found.get(0).activityInfo.name), launcher);
            // The splash hands over from a Timer thread after 2500 ms of real time.
            Intent next = null;
            // Up to 100 rounds of settle(100) give about 10 s of both looper and wall time, well
            // past the 2500 ms handover, and the loop stops at the first started intent.
            for (int i = 0; i < 100 && next == null; i++) {
                settle(100);
                next = shadowOf(app).getNextStartedActivity();
            }
            // When nothing was started, the splash screen itself is what gets printed and saved.
            if (next != null) {
                screen = open(Class.forName(next.getComponent().getClassName()), next);
                settle(1500);
            }
            System.out.println("Screen: " + screen.getClass().getName());
            printTexts(screen.getWindow().getDecorView());
            System.out.println("Saved: " + save(screen));
        } finally {
            server.stop();
        }
    }

    private static Activity open(Class<?> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; asSubclass throws
        // ClassCastException if the resolved class is not an Activity.
        return Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper and gives other threads (timers, network) a short real time. */
    private static void settle(long millis) throws InterruptedException {
        // Each 100 ms step advances the main looper's clock and also sleeps for real, so posted
        // work and background threads both progress; millis 250 runs steps at t = 0, 100 and 200,
        // i.e. 300 ms.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        // A final idle runs whatever other threads posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View v) {
        // isShown also checks the ancestors, so a hidden container skips its whole subtree.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // Non-empty text prints indented; an empty EditText prints its hint in brackets, and
            // an empty plain TextView prints nothing.
            if (tv.getText().length() > 0) {
                System.out.println("  " + tv.getText());
            } else if (v instanceof EditText && tv.getHint() != null) {
                System.out.println("  [" + tv.getHint() + "]");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static File save(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; w360dp-h640dp at xhdpi (2 px per dp)
        // gives a 720 by 1280 pixel screen.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Named after the activity's simple class name, so a later run overwrites the earlier
        // image of the same screen.
        File file = new File("target/screens", screen.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
