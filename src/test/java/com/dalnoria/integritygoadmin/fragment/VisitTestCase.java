package com.dalnoria.integritygoadmin.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.ui.MainActivity;
import com.dalnoria.integritygoadmin.ui.visit.UpdateProgressActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the Visit tab's tests: rows of lists, taps on texts of dialogs and rows. */
public abstract class VisitTestCase extends AppTestCase {

    /** Opens the Visit tab of the main screen and waits for its first candidate list. */
    protected View candidateTab() {
        login();
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.layout_tab_b));
        waitFor(() -> main.findViewById(R.id.tv_client) != null);
        View tab = (View) main.findViewById(R.id.tv_client).getParent().getParent();
        waitFor(() -> tab.findViewById(R.id.tv_sum) != null && text(tab, R.id.tv_sum).length() > 0);
        return tab;
    }

    /** Opens the progress of the candidate in row i of the Visit tab, as a screen that can pause and resume. */
    protected ActivityController<UpdateProgressActivity> progressOf(int i) {
        View tab = candidateTab();
        click(row(tab.findViewById(R.id.rv_list), i).findViewById(R.id.tv_update));
        ActivityController<UpdateProgressActivity> c = Robolectric.buildActivity(UpdateProgressActivity.class, nextStarted()).setup();
        waitFor(() -> count(c.get().findViewById(R.id.rv_list)) == 4);
        return c;
    }

    /** Row i of the list, bound afresh as the adapter binds it on screen. */
    protected static View row(View list, int i) {
        RecyclerView rv = (RecyclerView) list;
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The visible texts of row i, joined with '|'. */
    protected static String rowText(View list, int i) {
        return String.join("|", visibleTexts(row(list, i), new ArrayList<>()));
    }

    protected static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private static List<String> visibleTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            visibleTexts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    /** Taps the view showing the text (or its nearest clickable parent) under root. */
    protected static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps an entry of the dialog shown last (bottom lists, option sheets). */
    protected static void pick(String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen the last tap started, built and shown. */
    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
