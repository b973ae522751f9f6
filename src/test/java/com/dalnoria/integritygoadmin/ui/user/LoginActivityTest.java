/*
 * Tests the login screen against the seeded fake server. A correct account finishes login, opens
 * MainActivity and stores the user and the name to prefill next time. A refused or empty login
 * keeps the screen, the eye icon toggles the password mask, and fingerprint login works only once
 * the stored switch is on and the scan succeeds.
 */
package com.dalnoria.integritygoadmin.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.ui.MainActivity;
import com.dalnoria.integritygoadmin.uitls.PreferencesUtil;
import com.dalnoria.integritygoadmin.uitls.UrlUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.util.TreeSet;

public class LoginActivityTest extends AppTestCase {

    /**
     * Each call starts a new login screen, fills both fields and taps login, returning the screen
     * for checks on finishing and started intents.
     */
    private LoginActivity typeAndLogin(String name, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    @Test
    public void seededAccountOpensTheTabsAndIsRemembered() {
        LoginActivity login = typeAndLogin("admin", "admin123");
        // The answer arrives asynchronously, so the test waits until the screen finishes.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", UserUtil.getUserBean().getId());
        assertEquals("admin", UserUtil.getUserLogin().getName());
        // A fresh login screen prefills the remembered user name.
        assertEquals("admin", ((EditText) start(LoginActivity.class).findViewById(R.id.et_user)).getText().toString());
        // The login's signed form carries the time and the signature, never the shared key.
        assertEquals("[s, t]", new TreeSet<>(UrlUtil.getCommonKTSParams("YOUR_KTS_KEY").keySet()).toString());
    }

    @Test
    public void refusedOrEmptyLoginStaysOnLogin() {
        LoginActivity login = typeAndLogin("admin", "wrong");
        // A refused login shows the login error string, keeps the screen and stores no user.
        waitForToast(login.getString(R.string.login_error));
        assertFalse(login.isFinishing());
        assertNull(UserUtil.getUserBean());

        // Clears earlier toasts so the next check sees only the empty-field message.
        ShadowToast.reset();
        login = typeAndLogin("admin", "");
        // An empty password is rejected on the screen itself, so no activity is started.
        assertTrue(ShadowToast.showedToast("用戶名密碼不能為空"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void eyeShowsAndHidesThePassword() {
        LoginActivity login = start(LoginActivity.class);
        EditText password = login.findViewById(R.id.et_password);
        password.setText("secret");
        click(login.findViewById(R.id.iv_eye));
        assertTrue(login.findViewById(R.id.iv_eye).isSelected());
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Showing the text moves the cursor to the end of the six-character password.
        assertEquals(6, password.getSelectionStart());
        click(login.findViewById(R.id.iv_eye));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void fingerprintLogsInWithStoredLoginOnlyWhenSwitchedOn() {
        LoginActivity login = start(LoginActivity.class);
        // With the fingerprint switch off, a tap only shows a toast asking to turn it on.
        click(login.findViewById(R.id.tv_fingerprint));
        assertTrue(ShadowToast.showedToast("請先開啟指紋登錄功能"));

        // Stored name, password and switch are what fingerprint login reads; the login then uses
        // these credentials.
        PreferencesUtil.putString(login, "pref_user_name", "admin");
        PreferencesUtil.putString(login, "pref_password", "admin123");
        PreferencesUtil.putBoolean(login, "pref_fingerprint_state", true);
        click(login.findViewById(R.id.tv_fingerprint));
        // The fingerprint shadow lets the test decide each scan's outcome.
        ShadowFingerprintManager finger = Shadow.extract(login.getSystemService(Context.FINGERPRINT_SERVICE));
        // A failed scan shows a toast and leaves the screen open.
        finger.authenticationFails();
        assertTrue(ShadowToast.showedToast("指紋校驗失敗"));
        assertFalse(login.isFinishing());
        // A successful scan logs in with the stored account, giving the seeded user id 1.
        finger.authenticationSucceeds();
        assertTrue(ShadowToast.showedToast("指紋校驗成功"));
        waitFor(login::isFinishing);
        assertEquals("1", UserUtil.getUserBean().getId());
    }
}
