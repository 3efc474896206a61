/*
 * Exercises the home screen and the news page against the TestUtil server under Robolectric. setUp
 * resets app state and keeps the server's CarLifeService, so tests can seed stores, grabs,
 * activities and appointments directly; each test then logs in, builds MainActivity, and polls the
 * header, month figures, slider and badges as their asynchronous loads land. Server data changes
 * reach an open screen only on resume or refresh, so tests cycle pause and resume or call
 * onRefresh after seeding. Small helpers report which resource a drawable came from and which
 * activity was started next.
 */
package com.sollelin.carlife.store;

import static com.sollelin.carlife.store.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollelin.carlife.store.activity.ActiveListActivity;
import com.sollelin.carlife.store.activity.AdsActivity;
import com.sollelin.carlife.store.activity.CarefreeRemindActivity;
import com.sollelin.carlife.store.activity.DecisionActivity;
import com.sollelin.carlife.store.activity.InfoActivity;
import com.sollelin.carlife.store.activity.ServiceListActivity;
import com.sollelin.carlife.store.activity.SettingActivity;
import com.sollelin.carlife.store.activity.StoreGrabItemActivity;
import com.sollelin.carlife.store.db.biz.CarefreeRemindProvider;
import com.sollelin.carlife.store.db.biz.StoreGrabItemProvider;
import com.sollelin.carlife.store.entity.Active;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreGrab;
import com.sollelin.carlife.store.entity.StoreGrabItem;
import com.sollelin.carlife.store.model.CarefreeRemindVO;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.server.CarLifeService;
import com.sollelin.carlife.store.widget.imageslider.SliderLayout;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateStatus;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen (MainActivity) and the news page (AdsActivity) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The server's service, used to seed data directly instead of going through screens.
     */
    private CarLifeService service;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetAppState();
        service = TestUtil.server().service();
    }

    /** Saves the session store's profile on the stand-in as the profile screen does; it gets a storeId. */
    private Store complete(LoginVO vo, String name, String nickname) {
        Store store = vo.getStore();
        store.setStoreName(name);
        store.setNickname(nickname);
        // saveOrUpdateStore returns the saved store, and only its storeId is copied back.
        store.setStoreId(service.saveOrUpdateStore(store).getStoreId());
        return store;
    }

    /**
     * Gives the resource id the drawable was created from; tests compare against -1 for an image
     * built from downloaded bytes.
     */
    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    private static int imageRes(Activity a, int id) {
        return resId(((ImageView) a.findViewById(id)).getDrawable());
    }

    /**
     * Pops the next started activity intent, so each call consumes one; returns null when nothing
     * was started.
     */
    private static String next(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The header falls back from nickname to store name to a hint asking for the profile, and the
     * head image stays a placeholder until head/<accountId>.png exists on the server.
     */
    @Test
    public void headerShowsNicknameElseNameElseHintAndTheHeadImage() throws Exception {
        LoginVO vo = TestUtil.login("13704040001", "pw1234");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        assertTrue(TestUtil.waitTicking(() -> imageRes(a, R.id.img_weather) == -1)); // the other Picasso load has answered
        assertEquals("您尚未完善资料", text(a, R.id.tv_store_name));
        assertEquals(R.drawable.post_photo_icon, imageRes(a, R.id.img_experience)); // no head/<accountId>.png

        complete(vo, "平安汽修厂", "平安汽修");
        // Copies a picture the server already serves into this account's head image path.
        try (InputStream in = new URL(TestUtil.server().baseUrl() + "/news/1.png").openStream()) {
            TestUtil.server().putFile("head/" + vo.getStore().getAccount().getAccountId() + ".png", in.readAllBytes());
        }
        // Pausing and resuming makes the header reload the saved profile.
        c.pause().resume();
        assertEquals("平安汽修", text(a, R.id.tv_store_name));
        assertTrue(TestUtil.waitTicking(() -> imageRes(a, R.id.img_experience) == -1)); // the uploaded picture

        // With the nickname cleared, the header falls back to the store name.
        complete(vo, "平安汽修厂", null);
        c.pause().resume();
        assertEquals("平安汽修厂", text(a, R.id.tv_store_name));
    }

    /**
     * Only current-month rows count: the grab of 30.0 plus appointments of 80.0 and 120.0 give
     * 30.0 + 80.0 + 120.0 = 230.0, and the 500.0 grab from a year back is left out.
     */
    @Test
    public void monthFiguresSumTheCurrentMonthRows() throws Exception {
        Store store = complete(TestUtil.login("13704040002", "pw1234"), "顺风汽修", null);
        StoreGrabItem item = new StoreGrabItem();
        item.setItemId("FIG-1");
        service.saveOrUpdateStoreGrab(new StoreGrab(item, store, 30.0, "114.0", "22.5", new Date(), 0));
        StoreGrabItem old = new StoreGrabItem();
        old.setItemId("FIG-2"); // grabbed a year ago: another month
        service.saveOrUpdateStoreGrab(new StoreGrab(old, store, 500.0, "114.0", "22.5",
                new Date(System.currentTimeMillis() - 366L * 24 * 3600 * 1000), 0));
        Active active = new Active();
        active.setAccount(store.getAccount());
        active.setActiveName("春季保养");
        service.saveOrUpdateActive(active);
        // The second appointment names the active saved above, so the book count of 2 covers one
        // service and one activity.
        service.updateAppointment(new CarefreeRemindVO("FIG-R1", "D1", "张三", "卡罗拉", "A0", "13800000000", 3,
                "洗车", new Date(), new Date(), null, store.getStoreId(), "顺风汽修", "洗车", 80.0, 4, 1));
        service.updateAppointment(new CarefreeRemindVO("FIG-R2", "D1", "张三", "卡罗拉", "A0", "13800000000", 3,
                "保养", new Date(), new Date(), null, store.getStoreId(), "顺风汽修", "春季保养", 120.0, 4, 1));

        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        assertTrue(TestUtil.waitFor(() -> "1".equals(text(a, R.id.tv_v_report_grab)), 10000));
        assertEquals("2", text(a, R.id.tv_v_report_book)); // a service and an activity
        assertEquals("￥230.0", text(a, R.id.tv_v_report_income));

        // Logging in as a second store with no rows switches the session; resume must reset all
        // three figures to zero.
        complete(TestUtil.login("13704040012", "pw1234"), "顺风二店", null); // a store with no rows
        c.pause().resume();
        assertTrue(TestUtil.waitFor(() -> "0".equals(text(a, R.id.tv_v_report_grab)), 10000));
        assertEquals("0", text(a, R.id.tv_v_report_book));
        assertEquals("￥0.0", text(a, R.id.tv_v_report_income));
    }

    @Test
    public void weatherOfTheDefaultLocation() throws Exception {
        TestUtil.login("13704040003", "pw1234");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No fix from the location stand-in: the default coordinates (Shenzhen) apply.
        assertTrue(TestUtil.waitTicking(() -> imageRes(a, R.id.img_weather) == -1)); // the icon loaded
        // City, temperature range and index lines are formatted from the weather answer; the
        // travel line keeps a trailing space.
        assertEquals("深圳", text(a, R.id.tv_city));
        assertEquals("28 ~ 22℃ 多云", text(a, R.id.tv_temperature));
        assertEquals("旅游 适宜 ", text(a, R.id.tv_vis));
        assertEquals("洗车 较适宜", text(a, R.id.tv_cw));
    }

    /**
     * The slider holds five news items, and each title sits in a page view tagged description.
     */
    @Test
    public void newsSliderShowsFiveTitlesCyclesAndOpensTheNewsPage() throws Exception {
        TestUtil.login("13704040004", "pw1234");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        SliderLayout slider = a.findViewById(R.id.slider);
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        assertTrue(TestUtil.waitFor(() -> pager.getAdapter().getCount() == 5, 10000));
        Set<String> titles = new HashSet<String>();
        // The pager keeps only the current page and its neighbours as children, so stepping from 4
        // down to 0 visits every page and gathers all five titles.
        for (int i = 4; i >= 0; i--) {
            pager.setCurrentItem(i, false);
            for (int p = 0; p < pager.getChildCount(); p++) {
                titles.add(((TextView) pager.getChildAt(p).findViewWithTag("description")).getText().toString());
            }
        }
        assertEquals(new HashSet<String>(Arrays.asList("冬季用车保养五要点", "新能源车充电小常识",
                "雨天行车安全指南", "如何判断刹车片该换了", "轮胎换位周期怎么定")), titles);

        // After three seconds of looper time the slider has moved one slide on from item 0, where
        // the loop above left it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem());

        // The current page is the child whose left edge equals its item index times the pager
        // width.
        View page = null; // the current slide's page
        for (int p = 0; p < pager.getChildCount(); p++) {
            if (pager.getChildAt(p).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                page = pager.getChildAt(p);
            }
        }
        String title = ((TextView) page.findViewWithTag("description")).getText().toString();
        page.performClick();
        Intent ads = shadowOf(a).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), ads.getComponent().getClassName());
        // The news page URL travels in the data bundle under resourceLoc.
        String url = ads.getBundleExtra("data").getString("resourceLoc");
        try (InputStream in = new URL(url).openStream()) { // the stand-in's content page of that item
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<h3>" + title + "</h3>"));
        }

        AdsActivity news = Robolectric.buildActivity(AdsActivity.class, ads).setup().get();
        // The WebView loads that same URL, and tv_close finishes the activity.
        assertEquals(url, shadowOf((WebView) news.findViewById(R.id.webView_carnews)).getLastLoadedUrl());
        news.findViewById(R.id.tv_close).performClick();
        assertTrue(news.isFinishing());
    }

    /**
     * Inserting unread rows (FLAG 0) into either provider switches that button to its alert look;
     * marking every row read brings back the plain drawables.
     */
    @Test
    public void badgesFollowUnreadRowsOfBothProviders() throws Exception {
        TestUtil.login("13704040005", "pw1234");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button remind = a.findViewById(R.id.btn_remind);
        assertEquals(R.drawable.ic_remind, resId(remind.getBackground()));
        assertEquals(R.drawable.bg_opportunity_btn, imageRes(a, R.id.img_find_grab));

        ContentValues remindRow = new ContentValues();
        remindRow.put("REMIND_ID", "B-R1");
        remindRow.put("FLAG", 0);
        a.getContentResolver().insert(CarefreeRemindProvider.CONTENT_URI, remindRow);
        ContentValues grabRow = new ContentValues();
        grabRow.put("ITEM_ID", "B-G1");
        grabRow.put("FLAG", 0);
        a.getContentResolver().insert(StoreGrabItemProvider.CONTENT_URI, grabRow);
        // The remind button gets a running frame animation and the grab image a second drawable;
        // both change asynchronously, hence the poll.
        assertTrue(TestUtil.waitFor(() -> remind.getBackground() instanceof AnimationDrawable
                && imageRes(a, R.id.img_find_grab) == R.drawable.bg_opportunity1_btn, 10000));
        assertTrue(((AnimationDrawable) remind.getBackground()).isRunning());
        assertEquals(R.anim.message_anim, resId(remind.getBackground()));

        ContentValues read = new ContentValues();
        read.put("FLAG", 1);
        // With no selection, these updates mark every row of both providers read.
        a.getContentResolver().update(CarefreeRemindProvider.CONTENT_URI, read, null, null);
        a.getContentResolver().update(StoreGrabItemProvider.CONTENT_URI, read, null, null);
        assertTrue(TestUtil.waitFor(() -> resId(remind.getBackground()) == R.drawable.ic_remind
                && imageRes(a, R.id.img_find_grab) == R.drawable.bg_opportunity_btn, 10000));
    }

    /**
     * A second grab of 10.0 and a new nickname appear only after a refresh: the count becomes 2
     * and income 45.5 + 10.0 = 55.5.
     */
    @Test
    public void pullToRefreshReloadsHeaderFiguresAndSlides() throws Exception {
        Store store = complete(TestUtil.login("13704040006", "pw1234"), "大众汽修", null);
        StoreGrabItem item = new StoreGrabItem();
        item.setItemId("REF-1");
        service.saveOrUpdateStoreGrab(new StoreGrab(item, store, 45.5, "114.0", "22.5", new Date(), 0));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        SliderLayout slider = a.findViewById(R.id.slider);
        ViewPager pager = (ViewPager) slider.getChildAt(0);
        assertTrue(TestUtil.waitFor(() -> pager.getAdapter().getCount() == 5
                && "1".equals(text(a, R.id.tv_v_report_grab)), 10000));

        // Emptying the slider shows that the refresh reloads the five slides rather than keeping
        // the old ones.
        slider.removeAllSliders();
        store.setNickname("大众");
        // Reusing the item with a new id saves it as a second grab.
        item.setItemId("REF-2");
        service.saveOrUpdateStoreGrab(new StoreGrab(item, store, 10.0, "114.0", "22.5", new Date(), 0));
        // A pull sets the layout refreshing and calls its listener, the screen.
        SwipeRefreshLayout swipe = a.findViewById(R.id.id_swipe);
        swipe.setRefreshing(true);
        a.onRefresh();
        // The refresh is done once the figures and slides are back and the spinner has been turned
        // off.
        assertTrue(TestUtil.waitTicking(() -> "2".equals(text(a, R.id.tv_v_report_grab)) && pager.getAdapter().getCount() == 5
                && !swipe.isRefreshing()));
        assertEquals("大众", text(a, R.id.tv_store_name));
        assertEquals("￥55.5", text(a, R.id.tv_v_report_income));
    }

    /**
     * Hot line, settings, remind and grab open at once; the service, decision and activity screens
     * need a storeId, so without one each click shows a toast asking to complete the profile and
     * opens the profile screen.
     */
    @Test
    public void buttonsOpenTheirScreensOrTheProfileFirst() throws Exception {
        LoginVO vo = TestUtil.login("13704040007", "pw1234");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        a.findViewById(R.id.tv_hot_line_btn).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL with a tel URI dials at once, without a dialer screen.
        assertEquals(Uri.parse("tel:075500000000"), call.getData());

        a.findViewById(R.id.btn_setting).performClick();
        assertEquals(SettingActivity.class.getName(), next(a));
        a.findViewById(R.id.btn_remind).performClick();
        assertEquals(CarefreeRemindActivity.class.getName(), next(a));
        a.findViewById(R.id.img_find_grab).performClick();
        assertEquals(StoreGrabItemActivity.class.getName(), next(a));

        int[] ids = {R.id.img_mgr_service, R.id.img_do_decision, R.id.img_do_active};
        for (int id : ids) { // no storeId yet
            // The reset makes each toast check read the toast from this click only.
            ShadowToast.reset();
            a.findViewById(id).performClick();
            assertEquals("请您先完善资料。", ShadowToast.getTextOfLatestToast());
            assertEquals(InfoActivity.class.getName(), next(a));
        }
        // Saving the profile gives the store an id, and resume reloads it, so the three buttons
        // now open their own screens.
        complete(vo, "东风汽修", null);
        c.pause().resume();
        Class<?>[] screens = {ServiceListActivity.class, DecisionActivity.class, ActiveListActivity.class};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), next(a));
        }
    }

    /**
     * The first back press only shows a toast; a second press soon after finishes the activity.
     */
    @Test
    public void backOnceAsksBackTwiceWithinTwoSecondsExits() throws Exception {
        TestUtil.login("13704040008", "pw1234");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        a.dispatchKeyEvent(back);
        assertEquals("再按一次退出汽车说", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateCheckAnswersNoUpdateAndNoDialogShows() throws Exception {
        TestUtil.login("13704040009", "pw1234");
        // The array lets the lambda store the status; -1 means no answer yet.
        int[] answer = {-1};
        UmengUpdateAgent.setUpdateListener((status, response) -> answer[0] = status);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The answer must be UpdateStatus.No, and with no update available no dialog may
            // appear.
            assertTrue(TestUtil.waitFor(() -> answer[0] == UpdateStatus.No, 10000));
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            // The listener is set on a static agent, so clearing it keeps it out of later tests.
            UmengUpdateAgent.setUpdateListener(null);
        }
    }
}
