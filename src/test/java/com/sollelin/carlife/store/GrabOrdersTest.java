/*
 * Drives the grab-order screen under Robolectric. Each test resets app state, seeds rows through
 * the grab-item content provider with insertGrab, logs in, builds StoreGrabItemActivity, and then
 * polls its tab pages, list rows and dialogs until the asynchronous loads settle. The tests share
 * the application context and the server from TestUtil, and setUp must run first so that rows and
 * sessions never carry over from one test to the next. rows reads the local table back through the
 * DAO, so tests can check the flag and status values the screen writes.
 */
package com.sollelin.carlife.store;

import static com.sollelin.carlife.store.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.sollelin.carlife.store.activity.StoreGrabItemActivity;
import com.sollelin.carlife.store.db.biz.StoreGrabItemDao;
import com.sollelin.carlife.store.db.biz.StoreGrabItemProvider;
import com.sollelin.carlife.store.entity.StoreGrab;
import com.sollelin.carlife.store.entity.StoreGrabItem;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.model.StoreGrabItemVO;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Grab orders: StoreGrabItemActivity, its tabbed StoreGrabItemListFragments and StoreGrabItemListAdapter. */
@RunWith(RobolectricTestRunner.class)
public class GrabOrdersTest {
    /**
     * Application context used by insertGrab for its content resolver and by the notification test
     * to send broadcasts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test: clears stored app state so seeded rows and logins from another test
     * never show up, and calls server() so the server exists before any login or screen load needs
     * it.
     */
    @Before
    public void setUp() throws Exception {
        TestUtil.resetAppState();
        TestUtil.server();
    }

    /**
     * Seeds two type-1 rows at 5.0 and 1.5 and one type-2 row at 3.0. The first tab must list only
     * the type-1 rows, with 1.5 before 5.0, and the third tab has no row of its type, so it shows
     * the empty view.
     */
    @Test
    public void tabsListTheirTypeNearestFirstWithDriverRows() throws Exception {
        TestUtil.login("13655050001", "secret1");
        // Only the account of the 1.5 row gets an uploaded head image, made from the app's logo
        // bytes, so the two rows can be told apart by their drawables.
        TestUtil.server().putFile("head/i5D2.png", Files.readAllBytes(Paths.get("src/main/res/drawable/logo.png")));
        insertGrab("i5T1", 1, 5.0, "张三", "i5D1");
        insertGrab("i5T2", 1, 1.5, "李四", "i5D2");
        insertGrab("i5T3", 2, 3.0, "王五", "DT3");
        StoreGrabItemActivity activity = Robolectric.buildActivity(StoreGrabItemActivity.class).setup().get();

        // The tab strip is the first child of the tabs view, and its three children are the tab
        // labels.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, strip.getChildCount());
        // Joining the three labels checks every tab title, in order, with one assertion.
        assertEquals("故障保养需求", text(strip.getChildAt(0)) + text(strip.getChildAt(1)) + text(strip.getChildAt(2)));
        ListView list = TestUtil.page(activity, 0).findViewById(R.id.storegrad_list);
        // waitFor polls for up to 10000 ms; more than two children means both type-1 rows are laid
        // out together with the list's footer view.
        assertTrue(TestUtil.waitFor(() -> list.getChildCount() > 2, 10000));
        // The progress bar must be hidden once the first page has loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.materialprogressbar).getVisibility());
        // Child 0 is the nearest row: 1.5 sorts before 5.0, so the second inserted driver comes
        // first.
        View near = list.getChildAt(0);
        // Joining six fields with | checks name, car, message, formatted distance, time and status
        // text of one row at once; the distance 1.5 is rendered with the kilometre unit appended.
        assertEquals("李四|大众 朗逸|刹车异响|1.5公里|2026-01-02 10:00:00|等待接单", text(near, R.id.tv_driver_name) + "|"
                + text(near, R.id.tv_driver_car) + "|" + text(near, R.id.tv_driver_message) + "|"
                + text(near, R.id.tv_bo_distnce) + "|" + text(near, R.id.tv_bo_time) + "|" + text(near, R.id.tv_bo_status));
        assertEquals("张三", text(list.getChildAt(1), R.id.tv_driver_name));
        // The uploaded avatar replaces the placeholder; the driver without one keeps it.
        ImageView head = near.findViewById(R.id.img_driver_head);
        // waitTicking keeps advancing time until the image load replaces the placeholder, which is
        // told apart from a downloaded image by getCreatedFromResId.
        assertTrue(TestUtil.waitTicking(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.no_data_icon));
        ImageView noHead = list.getChildAt(1).findViewById(R.id.img_driver_head);
        assertEquals(R.drawable.no_data_icon, shadowOf(noHead.getDrawable()).getCreatedFromResId());

        // The 需求 tab has no rows: its page shows the empty view.
        strip.getChildAt(2).performClick();
        // Clicking the third label selects pager item 2.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        // The page fragment may not exist until the pager creates it, so the poll checks for null
        // before looking for the empty view.
        assertTrue(TestUtil.waitFor(() -> TestUtil.page(activity, 2) != null
                && TestUtil.page(activity, 2).findViewById(R.id.swipe_empty).getVisibility() == View.VISIBLE, 10000));
        // The list's swipe container is hidden while the empty view shows.
        assertEquals(View.GONE, TestUtil.page(activity, 2).findViewById(R.id.swipe_list).getVisibility());
    }

    /**
     * A type-2 item arrives as a push: the opened notification must start the grab screen on the
     * tab for type 2, and that tab must list the pushed message.
     */
    @Test
    public void aNotificationOpensTheTabOfItsType() throws Exception {
        TestUtil.login("13655050002", "secret1");
        StoreGrabItemVO pushed = new StoreGrabItemVO("i5N1", "RN1", "赵六", "丰田 卡罗拉", "DN1", "13900000001", 2,
                "113.94", "22.53", null, null, 1, null, "该做保养了", 2.0, 0);
        // The extra is a JSON object with a tag field and a dto field, the latter holding the Gson
        // form of the VO.
        String extra = "{\"tag\":\"StoreGrabItem\",\"dto\":" + new Gson().toJson(pushed) + "}";
        // Both broadcasts are restricted to this app's package. The opened intent carries only
        // notification id 1, so the item's data must come from the received broadcast that is sent
        // first.
        context.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra).setPackage(context.getPackageName()));
        context.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 1).setPackage(context.getPackageName()));
        // Runs the main looper so the receivers finish and queue the activity start.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StoreGrabItemActivity.class.getName(), next.getComponent().getClassName());
        // Building the activity from the captured intent keeps its extras, which choose the
        // starting tab.
        StoreGrabItemActivity activity = Robolectric.buildActivity(StoreGrabItemActivity.class, next).setup().get();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem()); // 保养
        ListView list = TestUtil.page(activity, 1).findViewById(R.id.storegrad_list);
        // The pushed row was stored locally, so tab 1 lists it without any insertGrab.
        assertTrue(TestUtil.waitFor(() -> list.getChildCount() > 1, 10000));
        assertEquals("该做保养了", text(list.getChildAt(0), R.id.tv_driver_message));
    }

    /**
     * Two stores log in, and the second becomes the session store. Before the screen opens, the
     * server records G2 as grabbed by the other store, so grabbing G1 succeeds and grabbing G2
     * fails.
     */
    @Test
    public void tappingARowMarksItReadAndGrabbingTakesTheOrderUnlessAnotherStoreWon() throws Exception {
        LoginVO other = TestUtil.loginWithStore("13655050013", "secret1", "店13655050013");
        LoginVO me = TestUtil.loginWithStore("13655050003", "secret1", "店13655050003");
        insertGrab("i5G1", 1, 1.0, "张三", "DG1");
        insertGrab("i5G2", 1, 2.0, "李四", "DG2");
        StoreGrabItem g2 = new StoreGrabItem();
        g2.setItemId("i5G2");
        // The first grab of an item answers status 2, the same value the local row holds after a
        // successful grab.
        assertEquals(2, TestUtil.server().service().saveOrUpdateStoreGrab(
                new StoreGrab(g2, other.getStore(), 0.0, "113.94", "22.53", new Date(), 0)).getStatus());
        StoreGrabItemActivity activity = Robolectric.buildActivity(StoreGrabItemActivity.class).setup().get();
        ListView list = TestUtil.page(activity, 0).findViewById(R.id.storegrad_list);
        assertTrue(TestUtil.waitFor(() -> list.getChildCount() > 2, 10000));

        // Tapping row 0 sets its flag to 1 in the local table and opens the detail dialog.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(1, rows(activity).get(0).getFlag());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Unlike the row view, the dialog wraps the message in padded quotes and puts a lead-in
        // before the distance.
        assertEquals("张三|大众 朗逸|  “  刹车异响  ”  | 距离您 1.0 公里|2026-01-02 10:00:00",
                text(dialog.findViewById(R.id.tv_driver_nickname)) + "|" + text(dialog.findViewById(R.id.tv_driver_car_seriesname))
                + "|" + text(dialog.findViewById(R.id.tv_driver_demand)) + "|" + text(dialog.findViewById(R.id.tv_driver_distnce))
                + "|" + text(dialog.findViewById(R.id.tv_demand_time)));
        // The grab button sends the request; the toast and the row status change only after the
        // server answers, hence the polling.
        dialog.findViewById(R.id.img_grab_bo).performClick();
        assertTrue(TestUtil.waitFor(() -> "恭喜正在接单。".equals(ShadowToast.getTextOfLatestToast())
                && "正在接单".equals(text(list.getChildAt(0), R.id.tv_bo_status)), 10000));
        // Local status 2 is the value behind the 正在接单 label.
        assertEquals(2, rows(activity).get(0).getStatus());
        // The server's month figures for this store now count one grab.
        assertEquals(1, TestUtil.server().service().getStoreMonthIncome(me.getStore()).get(0).getCount());
        // The grab's broadcast, with the customer's details, stays inside the app.
        assertTrue(shadowOf(activity.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                "com.sollelin.carlife.store.mainbroadcastreceiver".equals(i.getAction())
                        && activity.getPackageName().equals(i.getPackage())));

        // Another store grabbed G2 first: the stand-in answers -2.
        assertTrue(TestUtil.waitFor(() -> list.getChildCount() > 1, 10000)); // the grab reloads the list
        // The reload keeps the nearest-first order, so G2 is child 1 at position 1.
        list.performItemClick(list.getChildAt(1), 1, 1);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.img_grab_bo).performClick();
        assertTrue(TestUtil.waitFor(() -> "抱歉接单失败。".equals(ShadowToast.getTextOfLatestToast())
                && list.getChildCount() > 1 && "接单失败".equals(text(list.getChildAt(1), R.id.tv_bo_status)), 10000));
        // The failed grab is stored as status -2 on G2's local row.
        assertEquals(-2, rows(activity).get(1).getStatus());
    }

    /**
     * Status changes written through the DAO reach the list only through a reload: first by pull
     * to refresh, then by loading more.
     */
    @Test
    public void pullToRefreshAndLoadMoreReloadTheList() throws Exception {
        TestUtil.login("13655050004", "secret1");
        insertGrab("i5P1", 1, 5.0, "张三", "DP1");
        StoreGrabItemActivity activity = Robolectric.buildActivity(StoreGrabItemActivity.class).setup().get();
        ListView list = TestUtil.page(activity, 0).findViewById(R.id.storegrad_list);
        assertTrue(TestUtil.waitFor(() -> list.getChildCount() > 1, 10000));

        // DAO writes do not notify the list; a pull to refresh reloads it.
        StoreGrabItemVO row = rows(activity).get(0);
        // Status 4 renders as 已完成 once the list reloads.
        row.setStatus(4);
        StoreGrabItemDao.getDBInstance(activity).updateStoreGrabItem(row);
        SwipeRefreshLayout swipe = TestUtil.page(activity, 0).findViewById(R.id.swipe_list);
        // pullToRefresh performs the gesture; idling the looper for a second lets the posted
        // refresh work run.
        TestUtil.pullToRefresh(swipe);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(TestUtil.waitFor(() -> "已完成".equals(text(list.getChildAt(0), R.id.tv_bo_status)), 10000));

        // Scrolling the list to its end loads more.
        row.setStatus(5);
        StoreGrabItemDao.getDBInstance(activity).updateStoreGrabItem(row);
        // Dragging 200 pixels upward from the middle of the first row scrolls the short list past
        // its end, which starts a load-more.
        int y = list.getChildAt(0).getBottom() / 2;
        TestUtil.drag(swipe, y, y - 200);
        View footer = list.findViewById(R.id.pull_to_loading_text);
        // The footer is visible while more rows load and must return to GONE once they arrive.
        assertEquals(View.VISIBLE, footer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(TestUtil.waitFor(() -> "已支付".equals(text(list.getChildAt(0), R.id.tv_bo_status)), 10000));
        assertEquals(View.GONE, footer.getVisibility());
    }

    /**
     * recreate destroys and rebuilds the activity; the pages come back from saved state and must
     * still load their list and hide the progress bar.
     */
    @Test
    public void aRecreatedScreenListsItsTabAgain() throws Exception {
        TestUtil.login("13655050005", "secret1");
        insertGrab("i5R1", 1, 5.0, "张三", "DR1");
        // Rotation: the system recreates the pages from their saved state.
        StoreGrabItemActivity activity = Robolectric.buildActivity(StoreGrabItemActivity.class).setup().recreate().get();
        assertTrue(TestUtil.waitFor(() -> TestUtil.page(activity, 0) != null
                && ((ListView) TestUtil.page(activity, 0).findViewById(R.id.storegrad_list)).getChildCount() > 1, 10000));
        assertEquals("张三", text(((ListView) TestUtil.page(activity, 0).findViewById(R.id.storegrad_list)).getChildAt(0), R.id.tv_driver_name));
        assertEquals(View.GONE, activity.findViewById(R.id.materialprogressbar).getVisibility());
    }

    /**
     * Checks that the grab result toast does not depend on the activity still existing when the
     * answer arrives.
     */
    @Test
    public void aGrabAnsweredAfterTheScreenIsLeftStillReportsItsResult() throws Exception {
        TestUtil.login("13655050006", "secret1");
        insertGrab("i5L1", 1, 1.0, "张三", "DL1");
        ActivityController<StoreGrabItemActivity> screen = Robolectric.buildActivity(StoreGrabItemActivity.class).setup();
        ListView list = TestUtil.page(screen.get(), 0).findViewById(R.id.storegrad_list);
        assertTrue(TestUtil.waitFor(() -> list.getChildCount() > 1, 10000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The stand-in answers only once the screen is gone.
        synchronized (TestUtil.server().service()) {
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.img_grab_bo).performClick();
            // pause, stop and destroy run in lifecycle order while the service monitor is held;
            // leaving the block releases it so the request can complete.
            screen.pause().stop().destroy();
        }
        assertTrue(TestUtil.waitFor(() -> "恭喜正在接单。".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /**
     * Writes one waiting, unread row through the content resolver rather than the DAO. Only id,
     * type, distance, nickname and account id vary; RELA_ID is R plus the item id, so i5T1 gets
     * Ri5T1.
     */
    private void insertGrab(String itemId, int type, double distance, String nickname, String accountId) {
        ContentValues cv = new ContentValues();
        cv.put("ITEM_ID", itemId);
        cv.put("RELA_ID", "R" + itemId);
        cv.put("NICKNAME", nickname);
        cv.put("SERIES_NAME", "大众 朗逸");
        cv.put("ACCOUNT_ID", accountId);
        cv.put("PHONE", "13900000000");
        cv.put("TYPE", type);
        cv.put("MESSAGE", "刹车异响");
        cv.put("LONGITUDE", "113.94");
        cv.put("LATITUDE", "22.53");
        cv.put("CREATE_TIME", "2026-01-02 10:00:00");
        cv.put("MODIFY_TIME", "2026-01-02 10:00:00");
        // STATUS 1 shows as 等待接单 and FLAG 0 marks the row unread.
        cv.put("STATUS", 1);
        // Stored as a number, it is the key for the nearest-first order.
        cv.put("DISTANCE", distance);
        cv.put("FLAG", 0);
        context.getContentResolver().insert(StoreGrabItemProvider.CONTENT_URI, cv);
    }

    /**
     * Reads the local rows through the DAO with argument 0; callers index the result expecting the
     * same nearest-first order as the list, so G1 at 1.0 comes before G2 at 2.0.
     */
    private static java.util.List<StoreGrabItemVO> rows(StoreGrabItemActivity activity) throws Exception {
        return TestUtil.daoRows(() -> StoreGrabItemDao.getDBInstance(activity).getStoreGrabItemList(activity, 0));
    }
}
