package com.dalnoria.integritygoadmin.fragment;

import android.app.Activity;
import android.view.View;

import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.ui.MainActivity;
import com.dalnoria.integritygoadmin.ui.visit.UpdateProgressActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the Visit tab's tests: the tab and a candidate's progress opened as a user opens them. */
public abstract class VisitTestCase extends AppTestCase {

    /** Opens the Visit tab of the main screen and waits for its first candidate list. */
    protected View candidateTab() {
        login();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.layout_tab_b));
        waitFor(() -> main.findViewById(R.id.tv_client) != null);
        // The grandparent of tv_client is taken as the tab's root.
        View tab = (View) main.findViewById(R.id.tv_client).getParent().getParent();
        // tv_sum gets text once the first candidate list has loaded.
        waitFor(() -> tab.findViewById(R.id.tv_sum) != null && text(tab, R.id.tv_sum).length() > 0);
        return tab;
    }

    /** Opens the picker of the field and taps the option. */
    protected static void choose(Activity a, int id, String option) {
        click(a.findViewById(id));
        pick(option);
    }

    /** Submits the form and waits for the toast that answers. */
    protected static void submitShows(Activity a, String toast) {
        // Clearing the toasts means an earlier toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        click(a.findViewById(R.id.tv_submit));
        waitForToast(toast);
    }

    /** Opens the progress of the candidate in row i of the Visit tab, as a screen that can pause and resume. */
    protected ActivityController<UpdateProgressActivity> progressOf(int i) {
        View tab = candidateTab();
        click(row(tab.findViewById(R.id.rv_list), i).findViewById(R.id.tv_update));
        // The screen is built from the intent the tap started, so it gets the candidate's extras.
        // The controller lets tests pause and resume it.
        ActivityController<UpdateProgressActivity> c = Robolectric.buildActivity(UpdateProgressActivity.class, nextStarted()).setup();
        waitFor(() -> count(c.get().findViewById(R.id.rv_list)) == 4);
        return c;
    }
}
