package com.dalnoria.integritygoadmin.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.ui.MainActivity;
import com.dalnoria.integritygoadmin.ui.activity.AcDetailsActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

/** Helpers of the Home tab's and the activities' tests (a tall screen shows every row). */
@Config(qualifiers = "h2000dp")
public abstract class HomeTestCase extends AppTestCase {

    /** The Home tab of a logged-in admin, once its list has come. */
    protected MainActivity home() {
        login();
        MainActivity a = start(MainActivity.class);
        waitFor(() -> count(a.findViewById(R.id.recycler_view)) > 0);
        quiet();
        return a;
    }

    /** Taps the activity's row on the Home tab and opens the details screen it starts. */
    protected AcDetailsActivity details(String name) {
        tap(home(), name);
        AcDetailsActivity d = opened(AcDetailsActivity.class);
        // A non-empty sum_text marks the details as loaded.
        waitFor(() -> !text(d, R.id.sum_text).isEmpty());
        return d;
    }

    /** The next screen of this type the app starts (other screens it starts are passed over). */
    protected static Intent started(Class<? extends Activity> type) {
        // A one-slot array lets the lambda hand the matching intent out. Each poll takes one
        // intent, and an intent of another type is dropped for good.
        Intent[] i = new Intent[1];
        waitFor(() -> (i[0] = nextStarted()) != null && i[0].getComponent().getClassName().equals(type.getName()));
        return i[0];
    }

    /** Builds the next screen of this type the app starts. */
    protected <T extends Activity> T opened(Class<T> type) {
        return start(type, started(type));
    }

    /** Today plus n days as the activities show their day: "dd/MM/yyyy 週x". */
    protected static String day(int n) {
        LocalDate d = LocalDate.now().plusDays(n);
        // The trailing space in the pattern separates the date from the weekday, which
        // Locale.TAIWAN gives in its short "週x" form.
        return d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy ")) + d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.TAIWAN);
    }

    /** Sets the date picker shown last to the day and presses its 確定. */
    protected static void pickDate(LocalDate day) {
        pickDate(day, DialogInterface.BUTTON_POSITIVE);
    }

    /** Sets the date picker shown last to the day, presses the button (DialogInterface.BUTTON_*) and lets it act. */
    protected static void pickDate(LocalDate day, int button) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker counts months from 0 and LocalDate from 1, so March (3) is passed as 2.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(button).performClick();
        // Runs what the button's listener posted before the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen shows the text, then taps it. */
    protected static void tap(Activity a, String text) {
        // Waits first, because the text may come only with a later answer.
        waitFor(() -> texts(root(a)).contains(text));
        click(root(a), text);
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

}
