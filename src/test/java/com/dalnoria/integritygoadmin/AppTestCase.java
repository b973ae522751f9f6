package com.dalnoria.integritygoadmin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnoria.integritygoadmin.bean.UserBean;
import com.dalnoria.integritygoadmin.bean.UserLogin;
import com.dalnoria.integritygoadmin.server.BackendServer;
import com.dalnoria.integritygoadmin.uitls.UserUtil;
import com.google.gson.Gson;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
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

    private static BackendServer backend;

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        synchronized (AppTestCase.class) {
            if (backend == null) {
                backend = new BackendServer().start();
            }
        }
        server = backend;
        server.store.reset();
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
    }

    /** Clicks as a user does: the click, then the main looper runs (bound clicks need that). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores the seeded admin's login as LoginActivity does after a successful answer. */
    protected UserBean login() {
        Map<String, Object> admin = server.store.list("admins").get(0);
        UserBean user = new Gson().fromJson(new Gson().toJson(admin), UserBean.class);
        UserUtil.setUserBean(user);
        UserLogin userLogin = new UserLogin();
        userLogin.setName((String) admin.get("loginname"));
        userLogin.setPwd((String) admin.get("password"));
        UserUtil.setUserLogin(userLogin);
        return user;
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** The texts of the shown TextViews under the view. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
