package com.dalnoria.integritygoadmin.ui.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dalnoria.integritygoadmin.AppTestCase;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Helpers of the manage screens' tests: screens started for a result and their answers. */
public abstract class ManageTestCase extends AppTestCase {

    /** Starts what the activity started for a result. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // Reading the entry removes it from the queue. The class is checked before the screen
        // starts with that same intent and its extras.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Hands the finished activity's result back to the one that started it. */
    protected static void back(Activity from, Activity to) {
        // A result is handed back only after the activity has finished. Its starting intent stands
        // in as the request.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Answers the picker the activity started last with a file Uri of a small file of these bytes. */
    protected static Intent pickFile(Activity a, String name, byte[] data) throws IOException {
        File file = new File(a.getCacheDir(), name);
        Files.write(file.toPath(), data);
        // Taken from the queue first, and returned so callers can check how the picker was asked
        // for.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return request;
    }

    /** Confirms the alert dialog shown last. */
    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the progress dialog shown last has closed. */
    protected static void loaded() {
        // Assumes the last dialog shown is the progress dialog.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
