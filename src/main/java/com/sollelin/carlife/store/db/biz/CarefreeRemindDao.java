/*
 * Reads and updates reminder rows in CS_CAREFREE_REMIND. getCarefreeRemindCount counts unread rows
 * and posts the number to a Handler instead of returning it. getCarefreeRemindList picks a
 * message-type filter from a tab index and maps each row by column position into a
 * CarefreeRemindVO. updateCarefreeRemind writes back flag, status and modify time for one
 * REMIND_ID. All three use one DBHelper owned by a lazily built singleton, and each closes the
 * database before returning.
 */
package com.sollelin.carlife.store.db.biz;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import com.sollelin.carlife.store.db.DBHelper;
import com.sollelin.carlife.store.db.DBTables;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.model.BaseVO;
import com.sollelin.carlife.store.model.BoType;
import com.sollelin.carlife.store.model.CarefreeRemindVO;
import com.sollelin.carlife.store.model.RemindType;
import com.sollelin.carlife.store.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * (CS_CAREFREE_REMIND表数据)提醒数量、列表查询及状态更新
 *
 */
public class CarefreeRemindDao extends BaseDao<BaseVO> {
    private final String TAG = "CarefreeRemindDao";

    private DBHelper myDBHelper = null;

    private CarefreeRemindDao(Context context) {
        myDBHelper = new DBHelper(context);
    }

    private static CarefreeRemindDao DBInstance = null;

    public static CarefreeRemindDao getDBInstance(Context context) {
        // The Context passed on the first call is the one kept; later arguments are ignored.
        if (DBInstance == null) {
            DBInstance = new CarefreeRemindDao(context);
        }
        return DBInstance;
    }


    public void getCarefreeRemindCount(Store store, Handler mHandler) {
        SQLiteDatabase dbwrite = myDBHelper.getWritableDatabase();
        try {
            String sql = "SELECT COUNT(0) FROM " + DBTables.TABLE_NAME_CS_CAREFREE_REMIND + " WHERE FLAG = ? ";
            String qc = "";
            String[] selectionArgs = new String[]{String.valueOf(DBTables.REMIND_STATUS_UNREAD)};
            Cursor cursor = dbwrite.rawQuery(sql + qc, selectionArgs);
            int count = 0;
            // COUNT returns exactly one row, so the loop assigns count once.
            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            // 104: 未读提醒数量消息
            mHandler.obtainMessage(104, count, 0).sendToTarget();
            cursor.close();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            dbwrite.close();
        }
    }

    /**
     * query CS_CAREFREE_REMIND list
     *
     * @param activity
     * @param tabIndex
     * @return
     */
    public List<CarefreeRemindVO> getCarefreeRemindList(Activity activity, int tabIndex) throws Exception {
        List<CarefreeRemindVO> lists = new ArrayList<CarefreeRemindVO>(10);
        SQLiteDatabase dbwrite = myDBHelper.getWritableDatabase();
        try {
            String sql = "SELECT * FROM " + DBTables.TABLE_NAME_CS_CAREFREE_REMIND;
            String qc;
            String[] selectionArgs;
            // Tab 0 matches the three BoType keys FAULT, CARE and DEMAND. Tab 1 matches the
            // RemindType appointment key. Every other index, for example 2 or -1, matches the
            // RemindType other key.
            if (tabIndex == 0) {
                qc = " WHERE MSG_TYPE IN (?,?,?)";
                selectionArgs = new String[]{BoType.BO_TYPE_FAULT.getKey(), BoType.BO_TYPE_CARE.getKey(), BoType.BO_TYPE_DEMAND.getKey()};
            } else if (tabIndex == 1) {
                qc = " WHERE MSG_TYPE = ?";
                selectionArgs = new String[]{RemindType.REMIND_TYPE_APPOINTMENT_20.getKey()};
            } else {
                qc = " WHERE MSG_TYPE = ?";
                selectionArgs = new String[]{RemindType.REMIND_TYPE_OTHER_50.getKey()};
            }
            // Lower STATUS values come first, and within each STATUS the newest MODIFY_TIME comes
            // first. DATETIME yields NULL for text it cannot parse, and such rows sort last under
            // DESC.
            String order = " ORDER BY STATUS ASC, DATETIME(MODIFY_TIME) DESC ";
            Cursor cursor = dbwrite.rawQuery(sql + qc + order, selectionArgs);
            while (cursor.moveToNext()) {
                // CREATE_TIME and MODIFY_TIME at indexes 8 and 9 are parsed back with
                // DateUtils.ymdhms. PRICE at index 14 is read as a double, and STATUS and FLAG at
                // 15 and 16 as ints.
                lists.add(new CarefreeRemindVO(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getString(7),
                        DateUtils.strToDate(cursor.getString(8), DateUtils.ymdhms),
                        DateUtils.strToDate(cursor.getString(9), DateUtils.ymdhms), cursor.getString(10),
                        cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getDouble(14), cursor.getInt(15), cursor.getInt(16)));
            }
            cursor.close();
        } catch (Exception e) {
            // Errors are logged and the rows read so far are returned, so a caller may get a
            // partial or empty list instead of an exception.
            Log.e(TAG, e.getMessage());
        } finally {
            dbwrite.close();
        }
        return lists;
    }


    public int updateCarefreeRemind(CarefreeRemindVO carefreeRemind) {
        int i = 0;
        SQLiteDatabase dbwrite = myDBHelper.getWritableDatabase();

        // Only FLAG, STATUS and MODIFY_TIME change; every other column of the row keeps its value.
        ContentValues cv = new ContentValues();
        cv.put("FLAG", carefreeRemind.getFlag());
        cv.put("STATUS", carefreeRemind.getStatus());
        // Written with the same DateUtils.ymdhms pattern that getCarefreeRemindList uses to parse
        // MODIFY_TIME back.
        cv.put("MODIFY_TIME", DateUtils.dateToStr(carefreeRemind.getModifyTime(), DateUtils.ymdhms));

        try {
            // Returns the number of rows changed: 0 when no row has this REMIND_ID or the update
            // fails.
            i = dbwrite.update(DBTables.TABLE_NAME_CS_CAREFREE_REMIND, cv, " REMIND_ID = ? ", new String[]{carefreeRemind.getRemindId()});
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } finally {
            dbwrite.close();
        }

        return i;
    }

}
