/*
 * Robolectric tests that open the settings menu and each screen it leads to as real activities,
 * talking over HTTP to the StandInServer that TestUtil starts. Every test first clears app-wide
 * static state in setUp, then uses the server's service two ways: to seed data such as settings
 * and accounts, and to read back what a screen stored. Session-dependent screens must be built
 * only after TestUtil.login has put a LoginVO into MainApplication. The helpers at the end click a
 * view and flush the main looper, pop the next started activity as a class, switch Robolectric's
 * connectivity on and off, and read toggle states by reflection.
 */
package com.sollelin.carlife.store;

import static com.sollelin.carlife.store.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollelin.carlife.store.activity.AboutActivity;
import com.sollelin.carlife.store.activity.AccountActivity;
import com.sollelin.carlife.store.activity.CommonSetAcitivity;
import com.sollelin.carlife.store.activity.FeedBackActivity;
import com.sollelin.carlife.store.activity.HelpActivity;
import com.sollelin.carlife.store.activity.HelpInfoActivity;
import com.sollelin.carlife.store.activity.InfoActivity;
import com.sollelin.carlife.store.activity.LoginActivity;
import com.sollelin.carlife.store.activity.SettingActivity;
import com.sollelin.carlife.store.activity.SpreadActivity;
import com.sollelin.carlife.store.activity.TOSActivity;
import com.sollelin.carlife.store.adapter.CheckBoxAdapter;
import com.sollelin.carlife.store.entity.Account;
import com.sollelin.carlife.store.entity.Feedback;
import com.sollelin.carlife.store.entity.Setting;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreScopeBusiness;
import com.sollelin.carlife.store.entity.StoreType;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.server.CarLifeService;
import com.sollelin.carlife.store.util.SharedPreferenceUtil;
import com.sollelin.carlife.store.widget.sweetalert.SweetAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Settings and its screens, driven against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The service of the server held statically in TestUtil, so backend records carry over from
     * test to test; that is why each test logs in with a phone number of its own.
     */
    private CarLifeService service;

    /**
     * Must run before any activity is built. It drops the DAO singletons still holding the
     * previous test's Context, re-enables ButterKnife clicks, and re-points the client's BASE_URL
     * at the server.
     */
    @Before
    public void setUp() throws Exception {
        TestUtil.resetAppState();
        service = TestUtil.server().service();
    }

    // ---- jobs ----

    @Test
    public void settingsMenuShowsOpensChecksVersionAndLogsOut() throws Exception {
        // The screen reads the session's store, so the nickname is changed on the session object
        // itself rather than through the backend.
        LoginVO vo = TestUtil.login("13900080001", "secret1");
        vo.getStore().setNickname("老王修车");
        SharedPreferenceUtil.putValue(app(), "IS_LOGIN", true);
        // setup() drives create, start and resume. The controller is kept so that pause and resume
        // can be replayed later in the test.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity a = controller.get();
        assertEquals("老王修车", text(a, R.id.tv_nickname));
        assertNotNull(((ImageView) a.findViewById(R.id.upload_image_new)).getDrawable());
        vo.getStore().setNickname("老王");
        // A pause and resume with a changed session nickname shows that the header is read again
        // on resume, not only on create.
        controller.pause().resume();
        assertEquals("老王", text(a, R.id.tv_nickname));

        // Parallel arrays: clicking rows[i] must start screens[i], so both must keep the same
        // length and order.
        int[] rows = {R.id.view_myprofile, R.id.view_spread, R.id.view_setting, R.id.view_feedback,
                R.id.view_using_protocol, R.id.view_online_help, R.id.view_aboutUs};
        Class<?>[] screens = {InfoActivity.class, SpreadActivity.class, CommonSetAcitivity.class,
                FeedBackActivity.class, TOSActivity.class, HelpActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Each click leaves one started intent and nextStarted pops it, so every round checks
            // only the intent its own click produced.
            assertEquals(screens[i], nextStarted(click(a, rows[i])));
        }

        // With no active network the version check stops at the network-disabled toast; when the
        // network is back the backend answers and the toast reports the newest version.
        networkOff();
        click(a, R.id.view_Version);
        assertEquals(a.getString(R.string.tip_network_disable), ShadowToast.getTextOfLatestToast());
        networkOn();
        click(a, R.id.view_Version);
        assertEquals("已经是最新的了!", ShadowToast.getTextOfLatestToast());

        // Cancelling the exit dialog must leave both the IS_LOGIN flag and the session in place.
        click(a, R.id.tv_exit);
        SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出吗?", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        dialog.findViewById(R.id.cancel_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SharedPreferenceUtil.getBoolean(a, "IS_LOGIN", false));
        assertNotNull(MainApplication.getInstance().getLoginVO());

        // Confirming clears the login and starts LoginActivity. The read below defaults to true,
        // so it passes only if IS_LOGIN was actually written as false; a removed key would fail
        // it.
        click(a, R.id.tv_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertFalse(SharedPreferenceUtil.getBoolean(a, "IS_LOGIN", true));
        assertNull(MainApplication.getInstance().getLoginVO());
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class, nextStarted(a));
    }

    @Test
    public void spreadTextsAContactAndSharesToQqAndWeChat() throws Exception {
        // Registers FakeContacts under the contacts authority, so the activity's contact and phone
        // queries are answered by it.
        Robolectric.setupContentProvider(FakeContacts.class, ContactsContract.AUTHORITY);
        SpreadActivity a = Robolectric.buildActivity(SpreadActivity.class).setup().get();
        Intent pick = click(a, R.id.more_layout_tuiguang_contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        // Handing back contact 7 makes the activity look up its numbers. FakeContacts returns
        // 13900001111 and then 13911112222, and the SMS goes to the second, last one.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13911112222", sms.getDataString());
        assertEquals(a.getString(R.string.app_share_descrition), sms.getStringExtra("sms_body"));

        // Clears earlier log lines so the counts below cover only these four clicks.
        ShadowLog.clear();
        for (int row : new int[] {R.id.more_layout_tuiguang_qq, R.id.more_layout_tuiguang_qqzone,
                R.id.more_layout_tuiguang_weixin, R.id.more_layout_tuiguang_wxcircle}) {
            click(a, row);
        }
        // Of the four rows, the qq and qqzone rows each log one QQ line (2), and the weixin and
        // wxcircle rows each log one line under WXShareManager (2).
        assertEquals(2, logs("SpreadActivity", "QQ is not installed"));
        assertEquals(2, logs("WXShareManager", "WeChat did not take the share request"));
    }

    @Test
    public void commonSettingsLoadSaveAndStayLocalOffline() throws Exception {
        // The setting is seeded on the backend before the screen opens, so the screen's first load
        // has to show it.
        LoginVO vo = TestUtil.login("13900080003", "secret1");
        Setting stored = new Setting();
        stored.setAccount(vo.getStore().getAccount());
        // Stored values 2,1,1,1,1,2 show as toggles false,true,true,true,true,false. As the
        // assertion below shows, 1 displays as on and 2 as off.
        stored.setBookSound(2);
        stored.setGrabSound(1);
        stored.setOtherSound(1);
        stored.setBookNotice(1);
        stored.setGrabNotice(1);
        stored.setOtherNotice(2);
        service.saveOrUpdateSetting(stored);

        CommonSetAcitivity a = Robolectric.buildActivity(CommonSetAcitivity.class).setup().get();
        // The load is asynchronous, so the toggles are polled while the main looper is pumped.
        assertTrue(TestUtil.waitFor(() -> Arrays.equals(new boolean[] {false, true, true, true, true, false}, toggles(a)), 10000));
        // Turning the grab-notice toggle off saves grabNotice as 2 in place of 1. The other five
        // values stay as stored.
        click(a, R.id.toggleb_notice_grab);
        assertTrue(TestUtil.waitFor(() -> service.getSetting(stored).getGrabNotice() == 2, 10000));
        Setting saved = service.getSetting(stored);
        assertEquals(Arrays.asList(2, 1, 1, 1, 2, 2), Arrays.asList(saved.getBookSound(), saved.getGrabSound(),
                saved.getOtherSound(), saved.getBookNotice(), saved.getGrabNotice(), saved.getOtherNotice()));

        // A freshly built screen reloads from the backend, and its fifth toggle now reads off.
        CommonSetAcitivity reopened = Robolectric.buildActivity(CommonSetAcitivity.class).setup().get();
        assertTrue(TestUtil.waitFor(() -> Arrays.equals(new boolean[] {false, true, true, true, false, false}, toggles(reopened)), 10000));

        // Offline, a click on the book-sound toggle shows the network toast. The toggle still
        // flips on screen from false to true, but the backend keeps bookSound at 2.
        networkOff();
        click(reopened, R.id.toggleb_sound_book);
        assertEquals(a.getString(R.string.tip_network_disable), ShadowToast.getTextOfLatestToast());
        assertTrue(toggles(reopened)[0]);
        assertEquals(2, service.getSetting(stored).getBookSound());

        assertEquals(AccountActivity.class, nextStarted(click(reopened, R.id.view_account)));
    }

    @Test
    public void accountChangeRefusesBadInputThenLogsOutToTheNewLogin() throws Exception {
        // The account logged in here is 13900080004; the change below moves it to 13900080005 with
        // a new password.
        TestUtil.login("13900080004", "secret1");
        SharedPreferenceUtil.putValue(app(), "IS_LOGIN", true);
        AccountActivity a = Robolectric.buildActivity(AccountActivity.class).setup().get();
        TextView account = a.findViewById(R.id.et_account);
        TextView password = a.findViewById(R.id.et_password);
        View submit = a.findViewById(R.id.btn_submit);
        // With ten digits in the account field submit stays disabled; the eleventh digit enables
        // it.
        account.setText("1390008000");
        assertFalse(submit.isEnabled());
        account.append("5");
        assertTrue(submit.isEnabled());

        // Parallel arrays: each refused pair must raise the toast at the same index. They cover an
        // empty phone, an empty password, a number starting with 12, and a five-character
        // password.
        String[][] refused = {{"", "secret2"}, {"13900080005", ""}, {"12900080005", "secret2"}, {"13900080005", "12345"}};
        int[] toasts = {R.string.reg_phone_null, R.string.reg_pwd_null, R.string.reg_phone_num_error, R.string.reg_pwd_error};
        for (int i = 0; i < refused.length; i++) {
            account.setText(refused[i][0]);
            password.setText(refused[i][1]);
            submit.performClick();
            assertEquals(a.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
        }

        // A number typed with spaces is accepted, and the backend ends up with 13900080005, so the
        // spaces are gone before the number is sent.
        account.setText("139 0008 0005");
        password.setText("secret2");
        submit.performClick();
        assertTrue(TestUtil.waitFor(a::isFinishing, 10000));
        assertFalse(SharedPreferenceUtil.getBoolean(a, "IS_LOGIN", true));
        assertNull(MainApplication.getInstance().getLoginVO());
        assertEquals(LoginActivity.class, nextStarted(a));
        // Afterwards the new number with the new password, the new number with the old password
        // and the old number each give a different result code, which shows that both number and
        // password changed.
        assertEquals("1", service.loginStore(new Account("13900080005", "secret2", 2)).getResCode());
        assertEquals("3", service.loginStore(new Account("13900080005", "secret1", 2)).getResCode());
        assertEquals("2", service.loginStore(new Account("13900080004", "secret1", 2)).getResCode());
    }

    @Test
    public void feedbackCountsRefusesEmptyAndIsStored() throws Exception {
        LoginVO vo = TestUtil.login("13900080006", "secret1");
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // Each counter shows the typed length over its limit, 200 for the feedback and 50 for the
        // contact.
        assertEquals("0/200", text(a, R.id.tv_t_feedback_leg));
        assertEquals("0/50", text(a, R.id.tv_t_contact_leg));
        click(a, R.id.view_right);
        // Sending with an empty feedback text is refused with a toast before any request.
        assertEquals("意见或建议不能为空!", ShadowToast.getTextOfLatestToast());

        // The new feedback is expected to be appended to the backend list, so its index is the
        // list size before sending.
        int before = service.feedbacks().size();
        ((TextView) a.findViewById(R.id.et_v_feedback)).setText("希望增加夜间服务");
        ((TextView) a.findViewById(R.id.et_v_contact)).setText("13900080006");
        // The feedback text is 8 characters and the contact 11 digits, which gives 8/200 and
        // 11/50.
        assertEquals("8/200", text(a, R.id.tv_t_feedback_leg));
        assertEquals("11/50", text(a, R.id.tv_t_contact_leg));
        click(a, R.id.view_right);
        assertTrue(TestUtil.waitFor(a::isFinishing, 10000));
        assertEquals("感谢您的建议，我们将尽快给予反馈!", ShadowToast.getTextOfLatestToast());
        Feedback sent = service.feedbacks().get(before);
        // Feedback fields are read by reflection, by their private field names.
        assertEquals("希望增加夜间服务", ReflectionHelpers.getField(sent, "feedbackInfo"));
        assertEquals("13900080006", ReflectionHelpers.getField(sent, "contact"));
        assertEquals(vo.getStore().getAccount().getAccountId(),
                ((Account) ReflectionHelpers.getField(sent, "account")).getAccountId());
    }

    @Test
    public void helpListOpensTheEntryWithItsContent() throws Exception {
        HelpActivity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview_help);
        // The help list loads asynchronously. The backend provides four entries, and row 1, the
        // second entry, is the one checked.
        assertTrue(TestUtil.waitFor(() -> list.getAdapter().getCount() == 4, 10000));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("如何抢单？", ((TextView) row.findViewById(R.id.txt_help_title)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.txt_help_content)).getText().toString().startsWith("车主发出需求后"));

        // Clicking position 1 starts HelpInfoActivity with helpId "2".
        list.performItemClick(row, 1, 1);
        Intent info = shadowOf(a).getNextStartedActivity();
        assertEquals(HelpInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("2", info.getStringExtra("helpId"));
        // The detail screen is built from that very intent and loads the entry's content by its id
        // asynchronously.
        HelpInfoActivity b = Robolectric.buildActivity(HelpInfoActivity.class, info).setup().get();
        assertTrue(TestUtil.waitFor(() -> text(b, R.id.tv_userhelp).startsWith("车主发出需求后"), 10000));
    }

    @Test
    public void aboutShowsTheManifestVersion() throws Exception {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Under Robolectric the manifest gives versionName 1.0, and the screen shows it with a
        // prefix.
        String version = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        assertEquals("1.0", version);
        assertEquals("当前版本 V1.0", text(a, R.id.tv_version));
    }

    // ---- rules ----

    @Test
    public void checkBoxAdapterSelectsAllButDisabledTypes() throws Exception {
        // The store starts with a scope of status 2 for the first type and a scope with no type.
        // The adapter drops the typeless one, leaving size 1, and checks nothing.
        List<StoreType> types = service.getStoreTypeList();
        Store store = new Store();
        store.getStoreScopeBusineses().add(new StoreScopeBusiness(types.get(0), store, 2));
        store.getStoreScopeBusineses().add(new StoreScopeBusiness(null, store, 1));
        CheckBoxAdapter adapter = new CheckBoxAdapter(app(), types, store);
        assertEquals(1, store.getStoreScopeBusineses().size());
        assertFalse(adapter.getCheckMap().containsValue(true));

        ListView parent = new ListView(app());
        // The sixth type, position 5, gets a disabled checkbox.
        CheckBox disabled = adapter.getView(5, null, parent).findViewById(R.id.cbCheckBox);
        assertFalse(disabled.isEnabled());

        // selectAll checks every position whose type status is not 2; the check map is keyed by
        // list position.
        adapter.selectAll();
        for (int i = 0; i < types.size(); i++) {
            assertEquals(types.get(i).getStatus() != 2, adapter.getCheckMap().get(i));
        }
        // Collects the type ids of scopes with status 1. Exactly 1 to 5 in order shows that
        // selectAll wrote the checks into the store and left out the disabled sixth type.
        List<String> checked = new ArrayList<>();
        for (StoreScopeBusiness b : store.getStoreScopeBusineses()) {
            if (b.getStatus() == 1) {
                checked.add(b.getStoreType().getTypeId());
            }
        }
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), checked);
    }

    // ---- helpers ----

    /** Contacts: contact 7 has two numbers; the picked one is the last. */
    public static class FakeContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Phone-table URIs return the numbers of the contact whose id is the first selection
         * argument: two rows for "7", none for any other id. Every other URI returns one contact
         * row whose id is the URI's last segment and with HAS_PHONE_NUMBER 1.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER});
                if ("7".equals(args[0])) {
                    phones.addRow(new Object[] {"13900001111"});
                    phones.addRow(new Object[] {"13911112222"});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER});
            contact.addRow(new Object[] {uri.getLastPathSegment(), 1});
            return contact;
        }

        /**
         * The type and the write operations answer with null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The application Context used for system services, preferences and views built outside an
     * activity; StoreProfileTest uses it too.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clicks the view, runs what the click posted, and gives the activity's shadow. */
    static ShadowActivity click(Activity a, int id) throws Exception {
        TestUtil.click(a.findViewById(id));
        return shadowOf(a);
    }

    /**
     * Pops the next started intent, so a second call sees the intent after it.
     */
    static Class<?> nextStarted(ShadowActivity shadow) throws ClassNotFoundException {
        return Class.forName(shadow.getNextStartedActivity().getComponent().getClassName());
    }

    static Class<?> nextStarted(Activity a) throws ClassNotFoundException {
        return nextStarted(shadowOf(a));
    }

    /**
     * With no active network info, Robolectric's ConnectivityManager reports the device as
     * offline.
     */
    static void networkOff() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Installs a connected mobile network as the active one.
     */
    static void networkOn() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Reads each toggle view's private mToggleOn field. The order (book, grab and other sound,
     * then book, grab and other notice) matches the getter order used when comparing saved
     * settings.
     */
    private static boolean[] toggles(Activity a) {
        int[] ids = {R.id.toggleb_sound_book, R.id.toggleb_sound_grab, R.id.toggleb_sound_other,
                R.id.toggleb_notice_book, R.id.toggleb_notice_grab, R.id.toggleb_notice_other};
        boolean[] on = new boolean[ids.length];
        for (int i = 0; i < ids.length; i++) {
            on[i] = ReflectionHelpers.getField(a.findViewById(ids[i]), "mToggleOn");
        }
        return on;
    }

    /**
     * Counts the log entries under the tag whose message contains the text. ShadowLog keeps
     * entries until it is cleared, so callers clear it first.
     */
    private static int logs(String tag, String text) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                n++;
            }
        }
        return n;
    }
}
