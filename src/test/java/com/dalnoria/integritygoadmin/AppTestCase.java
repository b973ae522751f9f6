package com.dalnoria.integritygoadmin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnoria.integritygoadmin.bean.UserBean;
import com.dalnoria.integritygoadmin.bean.UserLogin;
import com.dalnoria.integritygoadmin.net.OkhttpManager;
import com.dalnoria.integritygoadmin.server.BackendServer;
import com.dalnoria.integritygoadmin.uitls.FastClickUtils;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one replacement backend for the whole run (the app's Retrofit keeps the
 * first base URL it is given), its seed put back before each test, and helpers to wait for answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.NullTextToast.class)
public abstract class AppTestCase {

    /** Android's Toast.makeText takes a null text (ToastUtils sets it afterwards); Robolectric's throws. */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    /**
     * Static so that one server serves the whole run (see the class comment on Retrofit).
     */
    private static BackendServer backend;

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // Guards the lazy creation so that only one server is ever started.
        synchronized (AppTestCase.class) {
            if (backend == null) {
                backend = new BackendServer().start();
            }
        }
        server = backend;
        // Puts the seed data back so that no test sees another test's writes.
        server.store.reset();
        // Always the same URL, since the backend is shared.
        System.setProperty("api.url", server.url());
        // A device creates the manifest's providers at start, Robolectric when first asked: Picasso.get() needs its own.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.dalnoria.integritygoadmin.com.squareup.picasso");
        // ButterKnife drops a click until the main looper has run after the last one; that flag is
        // static and would otherwise carry over from the previous test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // FileProvider keeps the roots it read in a static cache; each test has new app folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // FastClickUtils drops a search within 500 ms of the last one, also of a previous test.
        Field last = FastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE keeps now - lastClickTime positive, whereas MIN_VALUE itself
        // would overflow into a negative gap.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Clicks as a user does: the click, then the main looper runs (bound clicks need that). */
    protected static void click(View view) {
        view.performClick();
        // Runs what the click posted, including ButterKnife's re-enabling of clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Pulls up as a user does: drags the list up to its end, then once more, until the footer shows. */
    protected static void pullUp(View refresh) {
        // Drags start one pixel above the bottom edge. For example, a height of 1000 gives a
        // bottom of 999 and ten moves of 99.9 px up to 0.
        float x = refresh.getWidth() / 2f, bottom = refresh.getHeight() - 1;
        View footer = refresh.findViewById(R.id.footer);
        // Stops after 100 drags instead of looping forever, and the caller's checks then fail.
        for (int drag = 0; drag < 100 && !footer.isShown(); drag++) {
            // The list's fling, and the footer of an earlier load, end before the next drag.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            long t = SystemClock.uptimeMillis();
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
            for (int i = 1; i <= 10; i++) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, bottom - i * bottom / 10, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 0, 0));
        }
    }

    /** Stores the seeded admin's login as LoginActivity does after a successful answer. */
    protected UserBean login() {
        Map<String, Object> admin = server.store.list("admins").get(0);
        // Round-trips the seeded map through JSON to fill UserBean by its Gson field names.
        UserBean user = new Gson().fromJson(new Gson().toJson(admin), UserBean.class);
        UserUtil.setUserBean(user);
        UserLogin userLogin = new UserLogin();
        userLogin.setName((String) admin.get("loginname"));
        userLogin.setPwd((String) admin.get("password"));
        UserUtil.setUserLogin(userLogin);
        return user;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume before the activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the steps with the given default locale, then puts the old one back. */
    protected static void inLocale(Locale locale, Runnable steps) {
        // The default locale is global to the JVM, and the finally block restores it even when a
        // step fails.
        Locale before = Locale.getDefault();
        Locale.setDefault(locale);
        try {
            steps.run();
        } finally {
            Locale.setDefault(before);
        }
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        // A ten-second limit, checked every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition runs on the test thread after the main looper has gone idle.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast with this text shows. */
    protected static void waitForToast(String text) {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /** The texts of the visible TextViews under the view (also of rows not on screen). */
    protected static List<String> texts(View view) {
        return visibleTexts(view, new ArrayList<>());
    }

    /** Row i of the list, bound afresh as the adapter binds it on screen. */
    protected static View row(View list, int i) {
        RecyclerView rv = (RecyclerView) list;
        RecyclerView.Adapter adapter = rv.getAdapter();
        // Creates a new holder on each call, so the result is never a view inside the list itself.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The visible texts of row i, joined with '|'. */
    protected static String rowText(View list, int i) {
        return String.join("|", texts(row(list, i)));
    }

    protected static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    private static List<String> visibleTexts(View v, List<String> out) {
        // A hidden or gone view prunes its whole subtree, and empty texts are skipped.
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
        // Walks up to the nearest parent with a click listener; the text must exist under root.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View find(View v, String text) {
        // The first match in depth-first order wins.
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

    /** Waits until the dialog shown last shows the text, then taps it. */
    protected static void choose(String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        pick(text);
    }

    /** Types the text into the field as a user does. */
    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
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
        // Fails here, before anything is built, when the last tap started another screen.
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until no call to the backend has run for 200 ms, so no older answer is still on its way. */
    protected static void quiet() {
        Dispatcher calls = OkhttpManager.getInstance().getOkHttpClient().dispatcher();
        // An array so that the lambda can update it.
        long[] since = {System.currentTimeMillis()};
        waitFor(() -> {
            // Any running call restarts the 200 ms quiet period.
            if (calls.runningCallsCount() > 0) {
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 200;
        });
    }
}
