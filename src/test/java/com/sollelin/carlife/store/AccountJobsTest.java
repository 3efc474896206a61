/*
 * Drives the login, registration, forgotten-password, terms, help and start-screen flows through
 * real activities under Robolectric. The server's service is used both to seed accounts and to
 * check what the screens wrote. Each flow types into fields with type and taps buttons, then waits
 * for a toast or a started activity through TestUtil.waitFor, because replies arrive
 * asynchronously. ShadowToast is reset after each login attempt so later checks see only new
 * toasts.
 */
package com.sollelin.carlife.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.sollelin.carlife.store.activity.ForgetPasswdActivity;
import com.sollelin.carlife.store.activity.ForgetPasswdValidateActivity;
import com.sollelin.carlife.store.activity.LoginActivity;
import com.sollelin.carlife.store.activity.LogoActivity;
import com.sollelin.carlife.store.activity.OnlineHelpActivity;
import com.sollelin.carlife.store.activity.RegisterActivity;
import com.sollelin.carlife.store.activity.RegisterValidateActivity;
import com.sollelin.carlife.store.activity.TOSActivity;
import com.sollelin.carlife.store.db.DBHelper;
import com.sollelin.carlife.store.db.biz.AccountDao;
import com.sollelin.carlife.store.entity.Account;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.server.CarLifeService;
import com.sollelin.carlife.store.server.StandInServer;
import com.sollelin.carlife.store.util.SharedPreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The account jobs, each driving the real screens against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private Application app;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Resetting first gives each test a fresh start before it touches the server.
        TestUtil.resetAppState();
        server = TestUtil.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void loginRefusesBadInputAndOpensTheHomeScreen() throws Exception {
        // The account has to exist on the server with a store profile, so that a successful login
        // returns a store whose id can be checked in CS_STORE.
        Account account = server.service().saveAccount(new Account("13700030001", "secret1", 2));
        Store profile = new Store();
        profile.setAccount(account);
        profile.setStoreName("Test shop");
        String storeId = server.service().saveOrUpdateStore(profile).getStoreId();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Four refused inputs, each with its own toast, in this order: an empty phone, a number
        // the screen rejects, a five-character password, and a wrong password for a real account.
        assertLoginToast(login, "", "secret1", R.string.reg_phone_null);
        assertLoginToast(login, "12345678901", "secret1", R.string.reg_phone_num_error);
        assertLoginToast(login, "13700030001", "12345", R.string.reg_pwd_error);
        assertLoginToast(login, "13700030001", "wrong12", R.string.login_failured);
        // None of the refusals may mark the session as logged in.
        assertFalse(SharedPreferenceUtil.getBoolean(app, "IS_LOGIN", false));
        // A reply with no result code and no store fails the login and records nothing.
        ReflectionHelpers.callInstanceMethod(login, "sendMesssage", ClassParameter.from(Object.class, new LoginVO()));
        // sendMesssage is invoked directly with an empty LoginVO. The main looper is then drained
        // so the toast it posts becomes visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.login_failured), ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferenceUtil.getBoolean(app, "IS_LOGIN", false));

        // Only the password is typed, because the phone field still holds the account's number
        // from the last assertLoginToast call.
        type(login, R.id.edt_passwd, "secret1");
        login.findViewById(R.id.btn_into_carsay).performClick();
        // Success shows in four ways: the MainActivity intent, the finished login screen, the
        // account in the local database, and the store id in CS_STORE.
        Intent main = awaitStarted(MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals("13700030001", AccountDao.getDBInstance(app).getAccount().getAccount());
        // try-with-resources closes the helper's database after the single query.
        try (SQLiteDatabase db = new DBHelper(app).getReadableDatabase()) {
            assertEquals(storeId, DatabaseUtils.stringForQuery(db, "SELECT STORE_ID FROM CS_STORE", null));
        }
        assertTrue(SharedPreferenceUtil.getBoolean(app, "IS_LOGIN", false));
        // The home screen opens on the session the login left.
        Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    @Test
    public void registerSendsACodeChecksItAndCreatesTheAccount() throws Exception {
        // The code the server sent comes back as an extra on the validate screen's intent, which
        // lets the test type it.
        Intent validate = requestCode(RegisterActivity.class, "13700030002", RegisterValidateActivity.class);
        String code = validate.getStringExtra("code");
        assertEquals("13700030002", validate.getStringExtra("account"));
        assertTrue(server.smsLog().contains("to 13700030002: 您的验证码是" + code));

        RegisterValidateActivity screen = Robolectric.buildActivity(RegisterValidateActivity.class, validate).setup().get();
        View passwordRow = screen.findViewById(R.id.view_passwd);
        // A code that differs only in its first digit must be refused and keep the password row
        // hidden. The correct code then shows the row.
        type(screen, R.id.validatenum, otherCode(code));
        assertEquals(app.getString(R.string.reg_code_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, passwordRow.getVisibility());
        type(screen, R.id.validatenum, code);
        assertEquals(View.VISIBLE, passwordRow.getVisibility());

        type(screen, R.id.password, "secret2");
        screen.findViewById(R.id.btn_submit).performClick();
        awaitStarted(MainActivity.class); // reLogin with the new account
        screen.stopCallTimer(true);
        // The new account must exist in three places: on the server, in the local account table,
        // and in the application's login VO.
        assertTrue(server.service().isExistAccount(new Account("13700030002", null, 2)));
        assertEquals("13700030002", AccountDao.getDBInstance(app).getAccount().getAccount());
        assertEquals("13700030002", MainApplication.getInstance().getLoginVO().getStore().getAccount().getAccount());

        // The same phone again: refused before any code is sent.
        int sent = server.smsLog().size();
        requestCodeRefused(RegisterActivity.class, "13700030002", "手机号码已注册，可通过[忘记密码] 找回密码。");
        assertEquals(sent, server.smsLog().size());
    }

    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        // The account is seeded with the old password so the reset can be checked against both
        // passwords.
        server.service().saveAccount(new Account("13700030003", "oldpass", 2));
        Intent validate = requestCode(ForgetPasswdActivity.class, "13700030003", ForgetPasswdValidateActivity.class);
        String code = validate.getStringExtra("code");
        assertTrue(server.smsLog().contains("to 13700030003: 您的验证码是" + code));

        ForgetPasswdValidateActivity screen = Robolectric.buildActivity(ForgetPasswdValidateActivity.class, validate).setup().get();
        type(screen, R.id.validatenum, code);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.view_reset_passwd).getVisibility());
        type(screen, R.id.reset_password, "newpass");
        screen.findViewById(R.id.btn_reset_submit).performClick();
        // Submitting the new password opens the login screen. Its intent is kept and used to build
        // that screen below.
        Intent loginIntent = awaitStarted(LoginActivity.class);
        screen.stopCallTimer(true);
        assertEquals("重置密码成功!", ShadowToast.getTextOfLatestToast());

        // The login screen it opens refuses the old password and takes the new one.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        // assertLoginToast types the phone as well, so the next step only types the new password
        // over the old one.
        assertLoginToast(login, "13700030003", "oldpass", R.string.login_failured);
        type(login, R.id.edt_passwd, "newpass");
        login.findViewById(R.id.btn_into_carsay).performClick();
        awaitStarted(MainActivity.class);

        // A phone with no account is refused on the forgotten-password form.
        requestCodeRefused(ForgetPasswdActivity.class, "13700030004", "手机号码未注册，可通过[注册汽车说账号] 注册。");

        // The countdown's last tick enables the resend link, which opens the phone form again.
        ForgetPasswdValidateActivity again = Robolectric.buildActivity(ForgetPasswdValidateActivity.class, validate).setup().get();
        // A fresh validate screen is used. Its private mUiHandler gets a message with what 1 and
        // obj 180 directly, so the test does not wait for the real countdown.
        Handler ticks = ReflectionHelpers.getField(again, "mUiHandler");
        ticks.sendMessage(ticks.obtainMessage(1, 180));
        // Draining the looper runs the handler before the resend link is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView resend = again.findViewById(R.id.verification_getsms);
        assertEquals("重新获取验证码!", resend.getText().toString());
        assertTrue(resend.isEnabled());
        // Tapping the enabled link must open ForgetPasswdActivity and finish this screen.
        resend.performClick();
        assertEquals(ForgetPasswdActivity.class.getName(), awaitStarted(ForgetPasswdActivity.class).getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void tosPageAndOnlineHelp() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The terms link on the register screen opens TOSActivity. Its title and the page URL
        // built from the server's base address are then checked.
        register.findViewById(R.id.tv_tip).performClick();
        Intent tosIntent = awaitStarted(TOSActivity.class);
        TOSActivity tos = Robolectric.buildActivity(TOSActivity.class, tosIntent).setup().get();
        assertEquals(app.getString(R.string.reg_title), ((TextView) tos.findViewById(R.id.tv_general)).getText().toString());
        WebView web = tos.findViewById(R.id.webView);
        assertEquals(server.baseUrl() + "/carsay_web/WebRoot/store_tos.html", shadowOf(web).getLastLoadedUrl());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.help).performClick();
        Intent helpIntent = awaitStarted(OnlineHelpActivity.class);
        OnlineHelpActivity help = Robolectric.buildActivity(OnlineHelpActivity.class, helpIntent).setup().get();
        help.findViewById(R.id.btn_call).performClick();
        // The dial intent is read from the help activity's own shadow rather than through
        // awaitStarted.
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
    }

    @Test
    public void startActivityLogsInAgainOnlyWhenLoggedIn() throws Exception {
        CarLifeService service = server.service();
        // The account is saved both on the server and in the local DAO, which is what the start
        // screen uses to log in again.
        AccountDao.getDBInstance(app).saveOrUpdate(service.saveAccount(new Account("13700030005", "secret5", 2)));

        // With IS_LOGIN true, the start activity finishes at once and MainActivity opens with the
        // saved account in the application's login VO.
        SharedPreferenceUtil.putValue(app, "IS_LOGIN", true);
        assertTrue(Robolectric.buildActivity(LogoActivity.class).setup().get().isFinishing());
        awaitStarted(MainActivity.class);
        assertEquals("13700030005", MainApplication.getInstance().getLoginVO().getStore().getAccount().getAccount());

        // With the flag false, the same start activity opens the login screen instead.
        SharedPreferenceUtil.putValue(app, "IS_LOGIN", false);
        Robolectric.buildActivity(LogoActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), awaitStarted(LoginActivity.class).getComponent().getClassName());
    }

    // ---- helpers ----

    /** Enters phone and password, taps login and waits for the toast. */
    private void assertLoginToast(LoginActivity login, String phone, String password, int toast) throws Exception {
        type(login, R.id.edt_phone, phone);
        type(login, R.id.edt_passwd, password);
        login.findViewById(R.id.btn_into_carsay).performClick();
        String expected = app.getString(toast);
        // Waits up to 10000 ms for the expected toast. A failed assertion reports the expected
        // text as its message.
        assertTrue(expected, TestUtil.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Clearing toasts matters: two attempts in a row can expect the same text, and without the
        // reset the second check would pass on the first toast.
        ShadowToast.reset();
    }

    /** Asks a code for phone on screen cls; returns the intent of the validate screen it opens. */
    private Intent requestCode(Class<? extends Activity> cls, String phone, Class<? extends Activity> next) throws Exception {
        Activity screen = Robolectric.buildActivity(cls).setup().get();
        type(screen, R.id.phonenum, phone);
        screen.findViewById(R.id.btn_get_code).performClick();
        // The validate screen must start and the success toast must appear; both are required.
        Intent intent = awaitStarted(next);
        assertTrue(TestUtil.waitFor(() -> "短信验证码发送成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        return intent;
    }

    private void requestCodeRefused(Class<? extends Activity> cls, String phone, String toast) throws Exception {
        Activity screen = Robolectric.buildActivity(cls).setup().get();
        type(screen, R.id.phonenum, phone);
        screen.findViewById(R.id.btn_get_code).performClick();
        assertTrue(TestUtil.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused request leaves the form open.
        assertFalse(screen.isFinishing());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        // Draining the main looper runs work posted by the field's text listeners, such as the
        // code check on the validate screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until cls is the latest activity started (by a screen or the application) and takes it. */
    private Intent awaitStarted(Class<? extends Activity> cls) throws Exception {
        assertTrue(cls.getSimpleName(), TestUtil.waitFor(() -> {
            // peek leaves the intent queued, so a poll that sees some other activity does not drop
            // it. The intent is taken off only once it matches.
            Intent i = shadowOf(app).peekNextStartedActivity();
            return i != null && i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName());
        }, 10000));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static String otherCode(String code) {
        // Adds one to the first digit mod 10 and keeps the rest, so 4821 becomes 5821 and 9821
        // becomes 0821. The result is always a different code of the same length.
        return (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
    }
}
