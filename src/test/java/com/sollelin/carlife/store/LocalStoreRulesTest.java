/*
 * Seeds grab and reminder rows through the two content providers, then reads them back through the
 * DAOs to check which rows each tab gets, their order, the unread count and an update. Other tests
 * cover the batch sync-completed updates, store type storage and DateUtils formatting. Every test
 * begins with TestUtil.resetAppState, and the exact strings and counts asserted rely on the tables
 * holding only what that test inserts.
 */
package com.sollelin.carlife.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sollelin.carlife.store.db.DBHelper;
import com.sollelin.carlife.store.db.DBTables;
import com.sollelin.carlife.store.db.biz.CarefreeRemindDao;
import com.sollelin.carlife.store.db.biz.CarefreeRemindProvider;
import com.sollelin.carlife.store.db.biz.DataSyncDao;
import com.sollelin.carlife.store.db.biz.StoreGrabItemDao;
import com.sollelin.carlife.store.db.biz.StoreGrabItemProvider;
import com.sollelin.carlife.store.db.biz.StoreTypeDao;
import com.sollelin.carlife.store.entity.StoreType;
import com.sollelin.carlife.store.model.CarefreeRemindVO;
import com.sollelin.carlife.store.model.StoreGrabItemVO;
import com.sollelin.carlife.store.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the grab and reminder screens rest on: the DAOs' queries and updates, and DateUtils. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreRulesTest {
    /**
     * The DAOs and the content resolver share this application context, so rows written by
     * insertGrab and insertRemind are the rows the DAO queries see.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestUtil.resetAppState();
        // The activity is only created, not taken through its lifecycle; it is used solely as the
        // first argument of the list calls.
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @Test
    public void grabItemsListPerTabNearestFirstThenLatest() throws Exception {
        // Tab index 0 takes type 1, index 1 takes type 2 and index 2 takes type 3. Within a tab,
        // rows come by ascending distance, and ties go to the latest MODIFY_TIME: C at 3.0
        // precedes B and A at 12.0, and B, the later of the two, precedes A, giving "CBA".
        insertGrab("A", 1, 12.0, "2026-01-02 10:00:00");
        insertGrab("B", 1, 12.0, "2026-01-02 11:00:00");
        insertGrab("C", 1, 3.0, "2026-01-01 09:00:00");
        insertGrab("D", 2, 5.0, "2026-01-02 10:00:00");
        insertGrab("E", 3, 5.0, "2026-01-02 10:30:00");
        StoreGrabItemDao dao = StoreGrabItemDao.getDBInstance(context);

        assertEquals("CBA", grabIds(dao.getStoreGrabItemList(activity, 0)));
        assertEquals("D", grabIds(dao.getStoreGrabItemList(activity, 1)));
        assertEquals("E", grabIds(dao.getStoreGrabItemList(activity, 2)));
        // Across every row, E and D tie at 5.0 and E's later time puts it first.
        assertEquals("CEDBA", grabIds(dao.getStoreGrabItemList(activity, 3))); // any other tab: every row
    }

    @Test
    public void remindersListPerTabCountUnreadAndUpdate() throws Exception {
        // Tabs 0, 1 and 2 take message types 1 to 3, 20 and 50 respectively.
        insertRemind("F", 1, 1, "2026-01-02 10:00:00");
        insertRemind("G", 2, 2, "2026-01-02 12:00:00");
        insertRemind("H", 3, 1, "2026-01-02 11:00:00");
        insertRemind("I", 20, 1, "2026-01-02 10:00:00");
        insertRemind("J", 50, 1, "2026-01-02 10:00:00");
        insertRemind("K", 10, 1, "2026-01-02 10:00:00"); // a fault code: in no tab
        CarefreeRemindDao dao = CarefreeRemindDao.getDBInstance(context);

        // Lowest status first, then the latest.
        assertEquals("HFG", remindIds(dao.getCarefreeRemindList(activity, 0)));
        assertEquals("I", remindIds(dao.getCarefreeRemindList(activity, 1)));
        assertEquals("J", remindIds(dao.getCarefreeRemindList(activity, 2)));
        // All six rows count as unread, K included, so the count is not limited to the tabs'
        // message types.
        assertEquals(6, unreadReminders(dao));

        // H is first in tab 0 (status 1 and the latest time). Raising its status to 3 should move
        // it behind G.
        CarefreeRemindVO h = dao.getCarefreeRemindList(activity, 0).get(0);
        h.setFlag(1);
        h.setStatus(3);
        // The equality check further down compares milliseconds, so the stored MODIFY_TIME must
        // round-trip to the second.
        h.setModifyTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2026-01-03 08:00:00"));
        assertEquals(1, dao.updateCarefreeRemind(h));
        // F (status 1), G (2) and H (now 3) give "FGH", so index 2 below is H read back from the
        // table.
        assertEquals("FGH", remindIds(dao.getCarefreeRemindList(activity, 0)));
        CarefreeRemindVO updated = dao.getCarefreeRemindList(activity, 0).get(2);
        assertEquals(1, updated.getFlag());
        assertEquals(h.getModifyTime(), updated.getModifyTime());
        // Setting H's FLAG to 1 drops the count from 6 to 5.
        assertEquals(5, unreadReminders(dao));
    }

    @Test
    public void syncCompletedMarksEveryJoinedItem() throws Exception {
        SQLiteDatabase db = new DBHelper(context).getWritableDatabase();
        // The driver_charge_item table is created from DBTables before the three item ids are
        // seeded.
        db.execSQL(DBTables.CREATE_TABLE_DRIVER_CHARGE_ITEM);
        db.execSQL("INSERT INTO driver_charge_item (itemId) VALUES ('a'), ('b'), ('c')");
        // The ids are passed as one comma-joined string. The second call still reports 2 for
        // "b,c", although the first call already marked "b".
        assertEquals(2, DataSyncDao.getInstance(context).updateSyncCompletedBatch("a,b"));
        assertEquals(2, StoreTypeDao.getInstance(context).updateSyncCompletedBatch("b,c"));
    }

    @Test
    public void storeTypesAreStoredWithTheirOwnCode() throws Exception {
        StoreTypeDao.getInstance(context).insertOrModifyBatch(
                Arrays.asList(new StoreType("7", "BEAUTY", "美容洗车", "", 1)));
        try (SQLiteDatabase db = new DBHelper(context).getReadableDatabase()) {
            // TYPE_CODE must hold the StoreType's own code, read back by TYPE_ID.
            assertEquals("BEAUTY", DatabaseUtils.stringForQuery(db,
                    "SELECT TYPE_CODE FROM CS_STORE_TYPE WHERE TYPE_ID = ?", new String[] {"7"}));
        }
    }

    @Test
    public void dateUtilsDayMonthsAndGivenMonth() throws Exception {
        // dd gives the day of the month in two digits, so day 5 becomes "05". getCurrMonth joins
        // the year and a zero-padded month: 2023 and 2 give "202302".
        assertEquals("05", DateUtils.dd.format(DateUtils.ymd.parse("2026-03-05")));
        assertEquals("202302", DateUtils.getCurrMonth(2023, 2));
        Calendar c = Calendar.getInstance();
        String now = DateUtils.mm.format(c.getTime());
        c.add(Calendar.MONTH, -1);
        // getMonths(-2) is expected to return two mm-formatted months, this month and then the one
        // before.
        assertEquals(Arrays.asList(now, DateUtils.mm.format(c.getTime())), DateUtils.getMonths(-2));
    }

    /**
     * Only the type, the distance and one timestamp (used for both times) vary, and these are all
     * that the tab filter and the ordering read.
     */
    private void insertGrab(String itemId, int type, double distance, String modifyTime) {
        ContentValues cv = new ContentValues();
        cv.put("ITEM_ID", itemId);
        cv.put("TYPE", type);
        cv.put("LONGITUDE", "113.94");
        cv.put("LATITUDE", "22.53");
        cv.put("CREATE_TIME", modifyTime);
        cv.put("MODIFY_TIME", modifyTime);
        cv.put("STATUS", 1);
        cv.put("DISTANCE", distance);
        cv.put("FLAG", 0);
        context.getContentResolver().insert(StoreGrabItemProvider.CONTENT_URI, cv);
    }

    private void insertRemind(String remindId, int msgType, int status, String modifyTime) {
        ContentValues cv = new ContentValues();
        cv.put("REMIND_ID", remindId);
        cv.put("MSG_TYPE", msgType);
        cv.put("MESSAGE", "消息" + remindId);
        cv.put("CREATE_TIME", modifyTime);
        cv.put("MODIFY_TIME", modifyTime);
        cv.put("PRICE", 0.0);
        cv.put("STATUS", status);
        cv.put("FLAG", 0);
        // Every reminder starts with FLAG 0, so each one begins unread.
        context.getContentResolver().insert(CarefreeRemindProvider.CONTENT_URI, cv);
    }

    /** The count getCarefreeRemindCount reports as message 104. */
    private static int unreadReminders(CarefreeRemindDao dao) {
        // The count starts at -1 so that a handler that never ran shows up as -1 rather than as a
        // plausible zero.
        AtomicInteger count = new AtomicInteger(-1);
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // getCarefreeRemindCount answers with a Message whose what is 104 and whose arg1
                // holds the count.
                assertEquals(104, msg.what);
                count.set(msg.arg1);
            }
        };
        dao.getCarefreeRemindCount(null, handler);
        // Robolectric's main looper is paused, and idling it runs the posted message so that count
        // is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return count.get();
    }

    /**
     * Joining the single-letter ids lets one string comparison check both which rows came back and
     * their order.
     */
    private static String grabIds(List<StoreGrabItemVO> rows) {
        StringBuilder ids = new StringBuilder();
        for (StoreGrabItemVO row : rows) {
            ids.append(row.getItemId());
        }
        return ids.toString();
    }

    private static String remindIds(List<CarefreeRemindVO> rows) {
        StringBuilder ids = new StringBuilder();
        for (CarefreeRemindVO row : rows) {
            ids.append(row.getRemindId());
        }
        return ids.toString();
    }
}
