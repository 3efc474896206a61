/*
 * Builds intents shaped like the push service's, with a JSON extra holding a tag and a
 * Gson-serialised dto. They are either broadcast within the app, so that MainActivity's grab
 * dialog and reminder badge react, or handed straight to a new PushReceiver. Outcomes are read
 * back from the providers' STATUS and FLAG columns and from dialogs, toasts and started
 * activities. home() first saves a named store on the server, because grabbing goes through the
 * server, which records the first store to grab an item as the winner.
 */
package com.sollelin.carlife.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.sollelin.carlife.store.activity.CarefreeRemindActivity;
import com.sollelin.carlife.store.activity.StoreGrabItemActivity;
import com.sollelin.carlife.store.db.biz.CarefreeRemindProvider;
import com.sollelin.carlife.store.db.biz.StoreGrabItemProvider;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.entity.StoreGrab;
import com.sollelin.carlife.store.entity.StoreGrabItem;
import com.sollelin.carlife.store.model.CarefreeRemindVO;
import com.sollelin.carlife.store.model.LoginVO;
import com.sollelin.carlife.store.model.StoreGrabItemVO;
import com.sollelin.carlife.store.push.PushReceiver;
import com.sollelin.carlife.store.util.DateUtils;

import java.util.Date;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Pushes as the push service delivers them, the two providers, and the grab dialog on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    /**
     * Both constants are compared by reference in providersQueryInsertUpdateAndNotify to choose
     * the id column.
     */
    private static final Uri GRABS = StoreGrabItemProvider.CONTENT_URI;
    private static final Uri REMINDS = CarefreeRemindProvider.CONTENT_URI;
    /**
     * A fixed instant lets the dialog's demand time be compared with the same instant formatted by
     * DateUtils.
     */
    private final Date created = new Date(1700000000000L);
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetAppState();
        TestUtil.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Only the id and the status vary between grabs. The demand text and the 3.5 distance reappear
     * in the grab dialog.
     */
    private StoreGrabItemVO grab(String itemId, int status) {
        return new StoreGrabItemVO(itemId, "REL-" + itemId, "李师傅", "卡罗拉", "D9", "13800001111", 3,
                "114.05", "22.54", created, created, status, null, "更换刹车片", 3.5, 0);
    }

    /**
     * Only the id, the message type and the status vary between reminders.
     */
    private CarefreeRemindVO remind(String remindId, int msgType, int status) {
        return new CarefreeRemindVO(remindId, "D9", "李师傅", "卡罗拉", "A9", "13800001111", msgType, "保养提醒",
                created, created, null, "S9", "店", "保养", 200.0, status, 0);
    }

    /** The push service's intent: cn.jpush.android.EXTRA = {"tag": tag, "dto": the object}. */
    private static Intent push(String action, String tag, Object dto) throws Exception {
        // Round-tripping the dto through Gson into a JSONObject nests it as an object, so the
        // receiver gets dto as JSON rather than as a quoted string.
        String extra = new JSONObject().put("tag", tag).put("dto", new JSONObject(new Gson().toJson(dto))).toString();
        return new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }

    private void deliver(String tag, Object dto) throws Exception {
        // Setting the package confines the broadcast to this app's receivers.
        app.sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED, tag, dto).setPackage(app.getPackageName()));
    }

    private void receive(String tag, Object dto) throws Exception {
        // Calling onReceive directly runs synchronously, so rows can be checked at once without
        // waiting.
        new PushReceiver().onReceive(app, push(JPushInterface.ACTION_MESSAGE_RECEIVED, tag, dto));
    }

    /** STATUS and FLAG of the row with that id, or null when there is none. */
    private int[] row(Uri uri, String idColumn, String id) {
        try (Cursor c = app.getContentResolver().query(uri, new String[] {"STATUS", "FLAG"}, idColumn + " = ?",
                new String[] {id}, null)) {
            // moveToFirst is false when nothing matches, which is how the tests assert that a push
            // was dropped.
            return c.moveToFirst() ? new int[] {c.getInt(0), c.getInt(1)} : null;
        }
    }

    private static String text(AlertDialog d, int id) {
        return ((TextView) d.getWindow().findViewById(id)).getText().toString();
    }

    private MainActivity home(String phone) throws Exception {
        LoginVO vo = TestUtil.login(phone, "pw1234");
        Store store = vo.getStore();
        store.setStoreName("推送汽修");
        // The saved store's id is copied back into the session store, so grabs made from the home
        // screen carry a store the server knows.
        store.setStoreId(TestUtil.server().service().saveOrUpdateStore(store).getStoreId());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void grabPushOpensTheDialogAndTheGrabWins() throws Exception {
        home("13704040021");
        // A status-1 grab push both stores the row at status 1 and opens the dialog on the home
        // screen.
        deliver("StoreGrabItem", grab("PG-1", 1));
        assertTrue(TestUtil.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        assertEquals(1, row(GRABS, "ITEM_ID", "PG-1")[0]);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("李师傅", text(dialog, R.id.tv_driver_nickname));
        assertEquals("卡罗拉", text(dialog, R.id.tv_driver_car_seriesname));
        // The demand is wrapped in quotes padded with six spaces on each side, and the distance
        // gets surrounding text.
        assertEquals("“      更换刹车片      ”", text(dialog, R.id.tv_driver_demand));
        assertEquals(" 距离您 3.5 公里", text(dialog, R.id.tv_driver_distnce));
        assertEquals(DateUtils.dateToStr(created, DateUtils.ymdhms), text(dialog, R.id.tv_demand_time));

        // Tapping the grab button asks the server. A win sets STATUS to 2 and FLAG to 1 on the
        // stored row.
        dialog.getWindow().findViewById(R.id.img_grab_bo).performClick();
        assertTrue(TestUtil.waitFor(() -> "恭喜正在接单。".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(2, row(GRABS, "ITEM_ID", "PG-1")[0]);
        assertEquals(1, row(GRABS, "ITEM_ID", "PG-1")[1]);
        // The stand-in recorded this store as the winner: another store now loses the item.
        StoreGrabItem item = new StoreGrabItem();
        item.setItemId("PG-1");
        Store other = new Store();
        other.setStoreId("S-other");
        // Once this store has won, a later grab by any other store gets status -2 from the server.
        assertEquals(-2, TestUtil.server().service()
                .saveOrUpdateStoreGrab(new StoreGrab(item, other, 0.0, "114", "22", new Date(), 0)).getStatus());
    }

    @Test
    public void grabLostToAnotherStoreAndMinusTwoPushUpdateTheRow() throws Exception {
        home("13704040022");
        StoreGrabItem item = new StoreGrabItem();
        item.setItemId("PG-2");
        Store other = new Store();
        other.setStoreId("S-first");
        // Another store grabs PG-2 first, so the grab from this home screen must lose.
        TestUtil.server().service().saveOrUpdateStoreGrab(new StoreGrab(item, other, 0.0, "114", "22", new Date(), 0));

        deliver("StoreGrabItem", grab("PG-2", 1));
        assertTrue(TestUtil.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000));
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.img_grab_bo).performClick();
        assertTrue(TestUtil.waitFor(() -> "抱歉接单失败。".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A lost grab stores -2 with FLAG 1, the same flag a win gets.
        assertEquals(-2, row(GRABS, "ITEM_ID", "PG-2")[0]);
        assertEquals(1, row(GRABS, "ITEM_ID", "PG-2")[1]);

        deliver("StoreGrabItem", grab("PG-3", 1));
        // The earlier failure toast is cleared so the wait below can only be met by the -2 push
        // itself.
        ShadowToast.reset();
        deliver("StoreGrabItem", grab("PG-3", -2)); // the server tells: taken by another store
        assertTrue(TestUtil.waitFor(() -> "抱歉接单失败。".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(-2, row(GRABS, "ITEM_ID", "PG-3")[0]);
    }

    @Test
    public void remindPushIsStoredAndTheBadgeFollows() throws Exception {
        MainActivity a = home("13704040023");
        Button badge = a.findViewById(R.id.btn_remind);
        deliver("CarefreeRemind", remind("PR-1", 2, 1));
        // The badge switches to an AnimationDrawable background once the reminder arrives, and the
        // stored row starts with FLAG 0.
        assertTrue(TestUtil.waitFor(() -> badge.getBackground() instanceof AnimationDrawable, 10000));
        assertEquals(0, row(REMINDS, "REMIND_ID", "PR-1")[1]);
        // A status-5 push for the same id updates the stored row rather than adding one.
        deliver("CarefreeRemind", remind("PR-1", 3, 5));
        assertTrue(TestUtil.waitFor(() -> row(REMINDS, "REMIND_ID", "PR-1")[0] == 5, 10000));
    }

    @Test
    public void notificationTapOpensTheScreenOfTheTappedPush() throws Exception {
        // The two received notifications do not decide routing. Each opened notification is routed
        // by its own tag and dto.
        PushReceiver receiver = new PushReceiver();
        receiver.onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "CarefreeRemind", remind("PN-1", 2, 1)));
        receiver.onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "StoreGrabItem", grab("PN-2", 1)));
        // The tap carries the tapped notification's own extras: the older remind opens its screen.
        receiver.onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED, "CarefreeRemind", remind("PN-1", 2, 1)));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CarefreeRemindActivity.class.getName(), next.getComponent().getClassName());
        // The bundle's msgType is a string: "2" here for the reminder's message type, and "3" for
        // the grab below.
        assertEquals("2", next.getBundleExtra("carefreeRemind").getString("msgType"));

        receiver.onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED, "StoreGrabItem", grab("PN-2", 1)));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(StoreGrabItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getBundleExtra("storeGrabItem").getString("msgType"));
    }

    @Test
    public void grabBroadcastStaysInTheApp() throws Exception {
        receive("StoreGrabItem", grab("PB-1", 1));
        // Handling a grab directly sends a broadcast, and the first one recorded is confined to
        // the app's own package.
        assertEquals(app.getPackageName(), shadowOf(app).getBroadcastIntents().get(0).getPackage());
    }

    @Test
    public void receiverInsertsUpdatesOrDropsAsItsRulesSay() throws Exception {
        receive("CarefreeRemind", remind("RR-1", 3, 1));  // status 1: insert
        receive("CarefreeRemind", remind("RR-2", 1, 3));  // fault: insert at any status
        receive("CarefreeRemind", remind("RR-3", 2, 4));  // care: insert at any status
        receive("CarefreeRemind", remind("RR-4", 3, 2));  // demand at status 2: insert
        receive("CarefreeRemind", remind("RR-5", 3, 3));  // demand at status 3: dropped
        receive("CarefreeRemind", remind("RR-1", 3, 6));  // demand at 5 and above: update
        receive("CarefreeRemind", remind("RR-6", 3, 6));  // update of no row: nothing
        // RR-1 was inserted at status 1 and pushed again at 6, so reading 6 shows the update
        // reached the existing row. RR-5 and RR-6 leave no row at all.
        assertEquals(6, row(REMINDS, "REMIND_ID", "RR-1")[0]);
        assertEquals(3, row(REMINDS, "REMIND_ID", "RR-2")[0]);
        assertEquals(4, row(REMINDS, "REMIND_ID", "RR-3")[0]);
        assertEquals(2, row(REMINDS, "REMIND_ID", "RR-4")[0]);
        assertNull(row(REMINDS, "REMIND_ID", "RR-5"));
        assertNull(row(REMINDS, "REMIND_ID", "RR-6"));

        receive("StoreGrabItem", grab("RG-1", 1));  // status 1: insert
        receive("StoreGrabItem", grab("RG-2", 1));
        receive("StoreGrabItem", grab("RG-3", 3));  // 2 to 4: nothing
        receive("StoreGrabItem", grab("RG-1", 5));  // 5 and above: update
        receive("StoreGrabItem", grab("RG-2", -1)); // -1: update
        receive("Unknown", grab("RG-4", 1));        // another tag: nothing
        // A dto that is a plain string rather than a JSON object must be ignored without throwing.
        new PushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"tag\":\"StoreGrabItem\",\"dto\":\"not json\"}"));
        assertEquals(5, row(GRABS, "ITEM_ID", "RG-1")[0]);
        assertEquals(-1, row(GRABS, "ITEM_ID", "RG-2")[0]);
        assertNull(row(GRABS, "ITEM_ID", "RG-3"));
        assertNull(row(GRABS, "ITEM_ID", "RG-4"));
        // Only RG-1 and RG-2 exist, which confirms that RG-3, the unknown tag and the malformed
        // dto inserted nothing.
        try (Cursor all = app.getContentResolver().query(GRABS, null, null, null, null)) {
            assertEquals(2, all.getCount());
        }
    }

    @Test
    public void providersQueryInsertUpdateAndNotify() throws Exception {
        for (Uri uri : new Uri[] {GRABS, REMINDS}) {
            String idColumn = uri == GRABS ? "ITEM_ID" : "REMIND_ID";
            int[] changes = {0};
            // A ContentObserver with a null handler is called on the notifying thread, so the
            // count is current as soon as insert or update returns.
            app.getContentResolver().registerContentObserver(uri, true, new ContentObserver(null) {
                @Override
                public void onChange(boolean selfChange) {
                    changes[0]++;
                }
            });
            ContentValues values = new ContentValues();
            values.put(idColumn, "PV-1");
            values.put("STATUS", 1);
            values.put("FLAG", 0);
            // Each provider must notify once per insert and once more per update, and the update
            // must report one row.
            assertNotNull(app.getContentResolver().insert(uri, values));
            assertEquals(1, changes[0]);
            values.put("STATUS", 2);
            assertEquals(1, app.getContentResolver().update(uri, values, idColumn + " = ?", new String[] {"PV-1"}));
            assertEquals(2, changes[0]);
            assertEquals(2, row(uri, idColumn, "PV-1")[0]);
        }
    }
}
