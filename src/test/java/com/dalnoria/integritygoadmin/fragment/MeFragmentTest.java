/*
 * Tests the Me tab and the screens it opens, against the admins in the store. loginAs fills the
 * login form and reports success as the screen finishing, else a new toast. meTab opens
 * MainActivity on tab e. opened() checks the class of the next activity a screen started. The
 * tests cover showing the login name and logging out, the fingerprint switch under a shadowed
 * FingerprintManager, the menu entries, and password change rules ending in a login with the new
 * password.
 */
package com.dalnoria.integritygoadmin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.dalnoria.integritygoadmin.AppTestCase;
import com.dalnoria.integritygoadmin.R;
import com.dalnoria.integritygoadmin.ui.MainActivity;
import com.dalnoria.integritygoadmin.ui.RevisePwdView;
import com.dalnoria.integritygoadmin.ui.SettingActivity;
import com.dalnoria.integritygoadmin.ui.manage.AllMangeActivity;
import com.dalnoria.integritygoadmin.ui.manage.MemberManageActivity;
import com.dalnoria.integritygoadmin.ui.manage.VideoManageActivity;
import com.dalnoria.integritygoadmin.ui.user.LoginActivity;
import com.dalnoria.integritygoadmin.uitls.PreferencesUtil;
import com.dalnoria.integritygoadmin.uitls.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/** The Me tab and what it opens: name, fingerprint switch, logout, settings, password change. */
public class MeFragmentTest extends AppTestCase {

    /** Logs in through the login screen; true when it hands over to MainActivity. */
    private boolean loginAs(String name, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_user)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Counting first makes only a toast shown after the click end the wait, not one left from
        // an earlier step.
        int toasts = ShadowToast.shownToastCount();
        click(login.findViewById(R.id.tv_login));
        waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login.isFinishing();
    }

    /** MainActivity with the Me tab open. */
    private MainActivity meTab() {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.layout_tab_e));
        waitFor(() -> main.findViewById(R.id.tv_name) != null);
        return main;
    }

    private static <T extends Activity> Intent opened(Activity from, Class<T> type) {
        // Takes the oldest started intent not yet read from the activity's shadow, so repeated
        // calls check successive starts.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void showsLoginNameAndLogsOut() {
        assertTrue(loginAs("admin", "admin123"));
        MainActivity main = meTab();
        assertEquals("admin", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());

        click(main.findViewById(R.id.layout_me_7));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出該賬號？", shadowOf(dialog).getMessage().toString());
        // Confirming the 是否退出 dialog must finish MainActivity, start the login screen and clear
        // both the stored user and login.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(main::isFinishing);
        opened(main, LoginActivity.class);
        assertNull(UserUtil.getUserBean());
        assertNull(UserUtil.getUserLogin());
    }

    @Test
    public void fingerprintSwitchIsStoredAndLogsIn() {
        assertTrue(loginAs("admin", "admin123"));
        MainActivity main = meTab();
        Switch finger = main.findViewById(R.id.switch_finger);
        // The shadow lets the test set hardware presence and enrolled fingerprints between taps.
        ShadowFingerprintManager manager = Shadow.extract(main.getSystemService("fingerprint"));
        // Three taps: with no hardware the switch stays off with a toast; with hardware but no
        // enrolled print it stays off and unsaved; with one print it turns on and
        // pref_fingerprint_state is saved.
        click(finger);
        assertTrue(ShadowToast.showedToast("該設備不支持指紋識別"));
        assertFalse(finger.isChecked());

        manager.setIsHardwareDetected(true);
        click(finger);
        assertTrue(ShadowToast.showedToast("請先錄入指紋再開啟指紋登入功能"));
        assertFalse(PreferencesUtil.getBoolean(main, "pref_fingerprint_state"));

        manager.setDefaultFingerprints(1);
        click(finger);
        assertTrue(finger.isChecked());
        assertTrue(PreferencesUtil.getBoolean(main, "pref_fingerprint_state"));

        // The login screen offers the fingerprint and logs in with the stored name and password.
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_fingerprint));
        // A successful scan must log in with the stored name and password, finishing the login
        // screen and starting MainActivity.
        manager.authenticationSucceeds();
        waitFor(login::isFinishing);
        opened(login, MainActivity.class);
    }

    @Test
    public void opensSettingsMembersAndManageMenu() {
        login();
        MainActivity main = meTab();
        // layout_me_3 opens member management, layout_me_5 the manage menu, whose video entry
        // opens VideoManageActivity, and layout_me_6 the settings.
        click(main.findViewById(R.id.layout_me_3));
        opened(main, MemberManageActivity.class);
        click(main.findViewById(R.id.layout_me_5));
        AllMangeActivity manage = start(AllMangeActivity.class, opened(main, AllMangeActivity.class));
        click(manage.findViewById(R.id.tv_video_manage));
        opened(manage, VideoManageActivity.class);

        click(main.findViewById(R.id.layout_me_6));
        SettingActivity setting = start(SettingActivity.class, opened(main, SettingActivity.class));
        // The expected text is setting_v filled with 1.0.0.
        String version = RuntimeEnvironment.getApplication().getString(R.string.setting_v, "1.0.0");
        assertEquals(version, ((TextView) setting.findViewById(R.id.tv_version_name)).getText().toString());
        click(setting.findViewById(R.id.back_img));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void changesPasswordThatLoginThenChecks() {
        assertTrue(loginAs("admin", "admin123"));
        MainActivity main = meTab();
        click(main.findViewById(R.id.layout_me_2));
        RevisePwdView pwd = start(RevisePwdView.class, opened(main, RevisePwdView.class));
        EditText old = pwd.findViewById(R.id.pwd_edit1);
        EditText new1 = pwd.findViewById(R.id.pwd_edit2);
        EditText new2 = pwd.findViewById(R.id.pwd_edit3);

        // Both checks are asserted straight after the click with no wait: an empty old password
        // comes first, then new passwords that differ.
        new1.setText("secret99");
        click(pwd.findViewById(R.id.ok_text));
        assertTrue(ShadowToast.showedToast("密碼不能為空"));
        old.setText("admin123");
        new2.setText("secret98");
        click(pwd.findViewById(R.id.ok_text));
        assertTrue(ShadowToast.showedToast("兩次輸入的新的密碼不一致"));

        old.setText("wrong");
        new2.setText("secret99");
        click(pwd.findViewById(R.id.ok_text));
        waitForToast("修改失敗，請檢查舊密碼是否正確");
        // A wrong old password gives both the 修改失敗 toast and 舊密碼不正確.
        assertTrue(ShadowToast.showedToast("舊密碼不正確"));

        old.setText("admin123");
        click(pwd.findViewById(R.id.ok_text));
        waitForToast("修改成功");
        assertTrue(pwd.isFinishing());
        // After success, admin 1's stored password is the new one, so login refuses admin123 and
        // accepts secret99.
        assertEquals("secret99", server.store.find("admins", "id", "1").get("password"));
        assertFalse(loginAs("admin", "admin123"));
        assertTrue(loginAs("admin", "secret99"));
    }
}
