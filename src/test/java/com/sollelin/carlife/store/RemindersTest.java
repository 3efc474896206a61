/*
 * Drives the reminder screen from end to end under Robolectric. Rows go in through the content
 * provider, a push can be simulated with broadcasts, and the built CarefreeRemindActivity is then
 * checked through its pager, tab strip, list rows, long-press popup and toasts. Every test first
 * resets app state and then logs in, so it only sees its own rows. The helpers list() and
 * rowTexts() treat the last list child as the load-more footer (it holds pull_to_loading_text), so
 * a page only counts as loaded once it has at least one real row. The server's service object also
 * serves as the lock that holds back a reply in the last test.
 */
package com.sollelin.carlife.store;

import static com.sollelin.carlife.store.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.sollelin.carlife.store.activity.CarefreeRemindActivity;
import com.sollelin.carlife.store.db.biz.CarefreeRemindDao;
import com.sollelin.carlife.store.db.biz.CarefreeRemindProvider;
import com.sollelin.carlife.store.model.CarefreeRemindVO;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.model.StoreIncomeVO;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Reminders: CarefreeRemindActivity, its tabbed CarefreeRemindListFragments and CarefreeRemindListAdapter. */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    /**
     * Application context used to send the push broadcasts, build intents and reach the content
     * resolver in insertRemind.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clears state left by earlier tests, so rows and logins don't leak between them;
        // TestUtil.server() is then fetched before any login needs it.
        TestUtil.resetAppState();
        TestUtil.server();
    }

    @Test
    public void tabsListTheirRemindersAndANotificationPicksTheTab() throws Exception {
        TestUtil.login("13655051001", "secret1");
        // The message type picks the tab: type 1 lands on tab 0 and type 50 on tab 2, as the
        // assertions below check. Status 1 shows as 待受理.
        insertRemind("i5M1", 1, "发动机故障", null, 0, 1);
        insertRemind("i5M2", 50, "系统消息", null, 0, 1);
        // Message type 20 (the seventh argument) is what sends this reminder to tab 1 once the
        // notification is opened.
        CarefreeRemindVO pushed = new CarefreeRemindVO("i5M3", "D3", "赵六", "丰田 卡罗拉", "DA3", "13900000003", 20,
                "预约洗车 应收 ￥88.0 元", null, null, null, null, null, "洗车", 88.0, 1, 0);
        // The receiver reads the reminder from a JSON extra that has tag "CarefreeRemind" and the
        // Gson form of the VO under "dto".
        String extra = "{\"tag\":\"CarefreeRemind\",\"dto\":" + new Gson().toJson(pushed) + "}";
        // The RECEIVED broadcast must come before OPENED: the first stores the reminder, the
        // second starts the activity with the reminder's type.
        context.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra).setPackage(context.getPackageName()));
        context.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1).setPackage(context.getPackageName()));
        // Idling the main looper delivers both broadcasts before the test looks for the started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();

        // Appointment (20) opens the 预约 tab.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarefreeRemindActivity.class.getName(), next.getComponent().getClassName());
        // The activity is built from the captured intent, so its extras, not a default, choose the
        // starting page.
        CarefreeRemindActivity activity = Robolectric.buildActivity(CarefreeRemindActivity.class, next).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The first child of the tabs view is the strip holding one label view per page, in pager
        // order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("抢单预约其他", text(strip.getChildAt(0)) + text(strip.getChildAt(1)) + text(strip.getChildAt(2)));
        assertEquals("预约洗车 应收 ￥88.0 元|待受理", rowTexts(activity, 1).get(0));
        // Once a page has loaded, the progress bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.materialprogressbar).getVisibility());
        assertEquals("发动机故障|待受理", rowTexts(activity, 0).get(0));
        // Clicking the third label switches the pager, so page 2's list gets built and can be
        // read.
        strip.getChildAt(2).performClick();
        assertEquals("系统消息", rowTexts(activity, 2).get(0)); // type 50 hides the status

        // Fault codes (fautlMap) open the 抢单 tab, anything else the 其他 tab.
        assertEquals(0, openedTab("12"));
        assertEquals(2, openedTab("99"));
    }

    @Test
    public void tappingARowMarksItReadAndTheHomeBadgeFollows() throws Exception {
        TestUtil.login("13655051002", "secret1");
        // FLAG 0 in insertRemind makes this row unread, which is what turns the home remind
        // button's background into an animation.
        insertRemind("i5U1", 1, "水温过高", null, 0, 1);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        View remind = home.get().findViewById(R.id.btn_remind);
        assertTrue(TestUtil.waitFor(() -> remind.getBackground() instanceof AnimationDrawable, 10000));

        CarefreeRemindActivity activity = Robolectric.buildActivity(CarefreeRemindActivity.class).setup().get();
        ListView list = list(activity, 0);
        // Clicking position 0 marks the row read; reading it back through the DAO shows flag 1.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(1, TestUtil.daoRows(() -> CarefreeRemindDao.getDBInstance(activity).getCarefreeRemindList(activity, 0)).get(0).getFlag());
        activity.finish();

        // Pausing and resuming makes the home screen check again; with no unread rows left, the
        // background goes back to the still ic_remind drawable.
        home.pause().resume();
        assertTrue(TestUtil.waitFor(() -> shadowOf(remind.getBackground()).getCreatedFromResId() == R.drawable.ic_remind, 10000));
    }

    @Test
    public void thePopupAcceptsProcessesCompletesAndCallsTheDriver() throws Exception {
        LoginVO me = TestUtil.loginWithStore("13655051003", "secret1", "店13655051003");
        // The row carries the logged-in store's id and a price of 120, which the server uses to
        // book income once the row is completed.
        insertRemind("i5A1", 20, "预约保养 应收 ￥120.0 元", me.getStore().getStoreId(), 120.0, 1);
        Bundle bundle = new Bundle();
        // Passing msgType "20" in the "carefreeRemind" bundle opens tab 1, where appointments are
        // listed.
        bundle.putString("msgType", "20");
        CarefreeRemindActivity activity = Robolectric.buildActivity(CarefreeRemindActivity.class,
                new Intent(context, CarefreeRemindActivity.class).putExtra("carefreeRemind", bundle)).setup().get();
        ListView list = list(activity, 1);

        String[] buttons = {"已受理", "处理中", "已完成"};
        int[] ids = {R.id.tv_service_accept, R.id.tv_service_process, R.id.tv_service_complete};
        // Each pass long-presses row 0 again, because the popup closes after a button is used. The
        // stored status goes up by one each time: i=0 clicks accept and gives 2 (已受理), i=1 gives 3
        // (处理中), i=2 gives 4 (已完成), hence the i + 2 check.
        for (int i = 0; i < 3; i++) {
            String expected = buttons[i];
            PopupWindow pop = longPress(list, 0);
            assertEquals(View.VISIBLE, pop.getContentView().findViewById(ids[i]).getVisibility());
            pop.getContentView().findViewById(ids[i]).performClick();
            assertTrue(TestUtil.waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast())
                    && expected.equals(text(list.getChildAt(0), R.id.tv_service_status)), 10000));
            assertEquals(i + 2, TestUtil.daoRows(() -> CarefreeRemindDao.getDBInstance(activity).getCarefreeRemindList(activity, 1)).get(0).getStatus());
        }
        // The stand-in records the completed appointment with its price.
        StoreIncomeVO income = TestUtil.server().service().getStoreMonthIncome(me.getStore()).get(0);
        // After completion the server holds one income entry with data source 1 and the row's
        // price of 120.0.
        assertEquals(1, income.getDataSource());
        assertEquals(120.0, income.getIncome(), 0.001);

        PopupWindow pop = longPress(list, 0);
        // Once completed, the popup hides the complete button, but calling the driver is still
        // offered.
        assertEquals(View.GONE, pop.getContentView().findViewById(R.id.tv_service_complete).getVisibility());
        pop.getContentView().findViewById(R.id.tv_call_driver).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number is the PHONE value that insertRemind writes into every row.
        assertEquals(Uri.parse("tel:13900000000"), dial.getData());
    }

    @Test
    public void pullToRefreshAndLoadMoreReloadTheList() throws Exception {
        TestUtil.login("13655051004", "secret1");
        insertRemind("i5L1", 1, "电压过低", null, 0, 1);
        CarefreeRemindActivity activity = Robolectric.buildActivity(CarefreeRemindActivity.class).setup().get();
        ListView list = list(activity, 0);

        // DAO writes do not notify the list; a pull to refresh reloads it.
        CarefreeRemindVO row = TestUtil.daoRows(() -> CarefreeRemindDao.getDBInstance(activity).getCarefreeRemindList(activity, 0)).get(0);
        row.setStatus(3);
        CarefreeRemindDao.getDBInstance(activity).updateCarefreeRemind(row);
        SwipeRefreshLayout swipe = TestUtil.page(activity, 0).findViewById(R.id.swipe_list);
        TestUtil.pullToRefresh(swipe);
        // Advancing the looper clock lets the delayed refresh work run before the row text is
        // polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(TestUtil.waitFor(() -> "处理中".equals(text(list.getChildAt(0), R.id.tv_service_status)), 10000));

        // Scrolling the list to its end loads more.
        row.setStatus(4);
        CarefreeRemindDao.getDBInstance(activity).updateCarefreeRemind(row);
        // Dragging 200 pixels upward from the middle of the first row scrolls the short list to
        // its end, which shows the footer's loading text and starts a reload.
        int y = list.getChildAt(0).getBottom() / 2;
        TestUtil.drag(swipe, y, y - 200);
        assertEquals(View.VISIBLE, list.findViewById(R.id.pull_to_loading_text).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(TestUtil.waitFor(() -> "已完成".equals(text(list.getChildAt(0), R.id.tv_service_status)), 10000));
    }

    @Test
    public void anAcceptAnsweredAfterTheScreenIsLeftStillReportsItsResult() throws Exception {
        LoginVO me = TestUtil.loginWithStore("13655051005", "secret1", "店13655051005");
        insertRemind("i5B1", 20, "预约保养 应收 ￥120.0 元", me.getStore().getStoreId(), 120.0, 1);
        ActivityController<CarefreeRemindActivity> screen = Robolectric.buildActivity(CarefreeRemindActivity.class).setup();
        // The popup has to be open before the screen is torn down, so the accept click below still
        // has a target.
        PopupWindow pop = longPress(list(screen.get(), 1), 0);
        // The stand-in answers only once the screen is gone.
        synchronized (TestUtil.server().service()) {
            pop.getContentView().findViewById(R.id.tv_service_accept).performClick();
            screen.pause().stop().destroy();
        }
        assertTrue(TestUtil.waitFor(() -> "已受理".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /** A row as PushReceiver writes it, through the provider. */
    private void insertRemind(String remindId, int msgType, String message, String storeId, double price, int status) {
        // Driver and account ids are built from remindId (for example "i5M1" gives DRIVER_ID
        // "Di5M1"), so each row is distinct. STORE_ID may be null for rows that don't belong to a
        // store.
        ContentValues cv = new ContentValues();
        cv.put("REMIND_ID", remindId);
        cv.put("DRIVER_ID", "D" + remindId);
        cv.put("DRIVER_NAME", "张三");
        cv.put("SERIES_NAME", "大众 朗逸");
        cv.put("ACCOUNT_ID", "DA" + remindId);
        cv.put("PHONE", "13900000000");
        cv.put("MSG_TYPE", msgType);
        cv.put("MESSAGE", message);
        cv.put("CREATE_TIME", "2026-01-02 10:00:00");
        cv.put("MODIFY_TIME", "2026-01-02 10:00:00");
        cv.put("STORE_ID", storeId);
        cv.put("SERVICE", "保养");
        cv.put("PRICE", price);
        cv.put("STATUS", status);
        cv.put("FLAG", 0);
        context.getContentResolver().insert(CarefreeRemindProvider.CONTENT_URI, cv);
    }

    /**
     * Returns the page a fresh activity opens on when it is started with a "carefreeRemind" bundle
     * whose msgType is given as a string.
     */
    private int openedTab(String msgType) {
        Bundle bundle = new Bundle();
        bundle.putString("msgType", msgType);
        Intent intent = new Intent(context, CarefreeRemindActivity.class).putExtra("carefreeRemind", bundle);
        return ((ViewPager) Robolectric.buildActivity(CarefreeRemindActivity.class, intent).setup().get()
                .findViewById(R.id.viewPager)).getCurrentItem();
    }

    private static PopupWindow longPress(ListView list, int position) {
        // Calls the long-click listener directly rather than simulating a touch, passing the
        // position as the id too. The popup that results is the application's latest one.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }

    private static ListView list(CarefreeRemindActivity activity, int id) throws InterruptedException {
        // Polls for up to 10 seconds until the page fragment exists and its list has more than the
        // footer. An empty page therefore fails this assertion rather than returning an empty
        // list.
        assertTrue(TestUtil.waitFor(() -> TestUtil.page(activity, id) != null
                && ((ListView) TestUtil.page(activity, id).findViewById(R.id.remind_list)).getChildCount() > 1, 10000));
        return TestUtil.page(activity, id).findViewById(R.id.remind_list);
    }

    /** "message|status" of each row of a page (status left out when hidden). */
    private static List<String> rowTexts(CarefreeRemindActivity activity, int id) throws InterruptedException {
        ListView list = list(activity, id);
        List<String> rows = new java.util.ArrayList<>();
        // Stops one short of the child count, so the footer is never read as a row.
        for (int i = 0; i < list.getChildCount() - 1; i++) {
            View row = list.getChildAt(i);
            View status = row.findViewById(R.id.tv_service_status);
            rows.add(text(row, R.id.alarm_info_txtv) + (status.getVisibility() == View.VISIBLE ? "|" + text(status) : ""));
        }
        return rows;
    }
}
