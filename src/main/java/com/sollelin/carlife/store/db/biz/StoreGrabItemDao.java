/*
 * Reads and updates order-grab records in CS_STORE_GRAB_ITEM through a singleton that holds one
 * DBHelper; it does not extend BaseDao. getStoreGrabItemCount counts rows with FLAG 0 and reports
 * the number to a Handler instead of returning it. getStoreGrabItemList picks rows by tab
 * position: position 0 selects the fault type, 1 the care type and 2 the demand type, and any
 * other position selects every type. Rows come sorted nearest first and newest first, and are
 * mapped column by column into StoreGrabItemVO. updateStoreGrabItem writes back the flag, status
 * and modify time for one ITEM_ID.
 */
package com.sollelin.carlife.store.db.biz;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sollelin.carlife.store.db.DBHelper;
import com.sollelin.carlife.store.entity.Store;
import com.sollelin.carlife.store.model.BoType;
import com.sollelin.carlife.store.model.StoreGrabItemVO;
import com.sollelin.carlife.store.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * @ClassName: StoreGrabItemDao
 * @Description: 抢単数据库表操作dao,查询、更新等 
 *
 */
public class StoreGrabItemDao {

	private final String TAG = "StoreGrabItemDao";
	
    /** 抢単数据库表dao单态（Singleton）实例 **/
    private static StoreGrabItemDao DBInstance = null;
    
    private DBHelper dbHelper = null;
    
    private StoreGrabItemDao(Context context) {
        dbHelper = new DBHelper(context);
	}
    
    public static StoreGrabItemDao getDBInstance(Context context) {
        if (DBInstance == null) DBInstance = new StoreGrabItemDao(context);
        return DBInstance;
    }
	
	/**
	 * mHandler must be non-null. The count arrives as arg1 of a message with what 105. If the
	 * query throws, no message is sent, so the receiver never hears back.
	 */
	public void getStoreGrabItemCount(Store store, Handler mHandler) {
		SQLiteDatabase dbwrite = dbHelper.getWritableDatabase();
		try {
			String sql = "SELECT COUNT(0) FROM CS_STORE_GRAB_ITEM WHERE FLAG = ? ";
			String[] selectionArgs = new String[]{String.valueOf(0)};
			Cursor cursor = dbwrite.rawQuery(sql, selectionArgs);
			int count = 0;
			// COUNT returns a single row, so this loop runs once. count stays 0 only if no row
			// comes back.
			while(cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
			// 105: 抢単数量查询成功
			Message msg = mHandler.obtainMessage(105, count, 0);
			msg.sendToTarget();
			cursor.close();
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			dbwrite.close();
		}
	}
	
	/**
	 * 根据标签页获取抢単列表记录
	 * @param activity
	 * @param position
	 * @return
	 * @throws Exception
	 */
	public List<StoreGrabItemVO> getStoreGrabItemList(Activity activity, int position) throws Exception {
		// 10 is only the initial capacity; the list grows past it as needed.
		List<StoreGrabItemVO> lists = new ArrayList<StoreGrabItemVO>(10);
		SQLiteDatabase dbwrite = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		try {
			String sql = "SELECT * FROM CS_STORE_GRAB_ITEM";
			//获取开头
			StringBuilder tempSql = new StringBuilder(sql);
			String qc = "";
			String[] selectionArgs = null;
			// For example, position 1 gives " WHERE TYPE = ?" bound to the care key. Position 3
			// leaves qc empty and selectionArgs null, so all rows are returned.
			if(position == 0) {
				qc += " WHERE TYPE = ?";
				selectionArgs = new String[]{BoType.BO_TYPE_FAULT.getKey()};
			} else if(position == 1) {
				qc += " WHERE TYPE = ?";
				selectionArgs = new String[]{BoType.BO_TYPE_CARE.getKey()};
			} else if(position == 2) {
				qc += " WHERE TYPE = ?";
				selectionArgs = new String[]{BoType.BO_TYPE_DEMAND.getKey()};
			}
			//获取过中间段
			StringBuilder middle = tempSql.append(qc);
			// Sorts by DISTANCE first. Rows at the same distance are ordered by MODIFY_TIME read
			// as a datetime, newest first.
			String order = " ORDER BY DISTANCE ASC, DATETIME(MODIFY_TIME) DESC ";
			//获取结尾
			StringBuilder end = middle.append(order);
			//组装sql
			cursor = dbwrite.rawQuery(end.toString(), selectionArgs);
			while(cursor.moveToNext()) {
				// Columns are read by position from SELECT *, so this code depends on the column
				// order of CS_STORE_GRAB_ITEM, with 0 through 14 mapped as listed.
				String itemId = cursor.getString(0);
				String relaId = cursor.getString(1);
				String nickname = cursor.getString(2);
				String seriesName = cursor.getString(3);
				String accountId = cursor.getString(4);
				String phone = cursor.getString(5);
				int type = cursor.getInt(6);
				String message = cursor.getString(7);
				// The coordinates must be numeric text. Double.parseDouble throws otherwise, which
				// ends the read of further rows.
				String longitude = String.valueOf(Double.parseDouble(cursor.getString(8)));
				String latitude = String.valueOf(Double.parseDouble(cursor.getString(9)));
				Date createTime = DateUtils.strToDate(cursor.getString(10), null);
				Date modifyTime = DateUtils.strToDate(cursor.getString(11), null);
				int status = cursor.getInt(12);
				double distance = cursor.getDouble(13);
				int flag = cursor.getInt(14);
				StoreGrabItemVO srItem = new StoreGrabItemVO(itemId, relaId, nickname, seriesName, accountId, phone, type, 
						longitude, latitude, createTime, modifyTime, status, null, message, distance, flag);
				lists.add(srItem);
			}
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			dbwrite.close();
		}
		return lists;
	}

	/**
	 * 修改抢単记录信息，修改是否已读(flag),状态(status)
	 */
	public int updateStoreGrabItem(StoreGrabItemVO storeGrabItem) {
		// Returns the number of rows changed. It is 0 when no row has this ITEM_ID or when the
		// update throws.
		int line = 0;
		SQLiteDatabase dbwrite = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("FLAG", storeGrabItem.getFlag());
		cv.put("STATUS", storeGrabItem.getStatus());
		// The modify time is stored as text in the DateUtils.ymdhms format, which the DATETIME
		// ordering in the list query reads back.
		cv.put("MODIFY_TIME", DateUtils.dateToStr(storeGrabItem.getModifyTime(), DateUtils.ymdhms));
		try {
			line = dbwrite.update("CS_STORE_GRAB_ITEM", cv, " ITEM_ID = ? ", new String[] { storeGrabItem.getItemId() });
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		} finally {
			dbwrite.close();
		}
		return line;
	}
	
}
