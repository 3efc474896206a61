/*
 * Stores repair-shop records in CS_STORE through a lazily created singleton that holds one
 * DBHelper. saveOrUpdate checks whether the STORE_ID exists and then updates or inserts, writing
 * only the store_id column. getStore reads a row back by that id. Each call opens and closes its
 * own database.
 */
package com.sollelin.carlife.store.db.biz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sollelin.carlife.store.db.DBHelper;
import com.sollelin.carlife.store.entity.Store;

/**
 * 维修店表 dao
 */
public class StoreDao extends BaseDao<Store> {
    
    private final String TAG = "StoreDao";

	/** 维修店信息表 dao单态（Singleton）实例 **/
	private static StoreDao DBInstance = null;
	private DBHelper myDBHelper = null;

	private StoreDao(Context context) {
		myDBHelper = new DBHelper(context);
	}

	public static StoreDao getDBInstance(Context context) {
		if (DBInstance == null)
			DBInstance = new StoreDao(context);
		return DBInstance;
	}

	/**
	 * 插入或更新维修店信息
	 * 
	 * @param store
	 *            维修店信息
	 * @return
	 */
	public long saveOrUpdate(Store store) throws Exception {
		// Returns -1 for a null store. Otherwise it returns the rows updated or the new row id,
		// and -1 stays if the work throws.
		long line = -1;
		if (null == store) {
			return line;
		}
		SQLiteDatabase dbwrite = myDBHelper.getWritableDatabase();
		try {
			Cursor cur = dbwrite.rawQuery("SELECT COUNT(0) FROM CS_STORE WHERE STORE_ID = ? ", new String[] { store.getStoreId() });
			ContentValues cv = new ContentValues();
			// Only store_id is written, so on update the matched row gets the same id again.
			cv.put("store_id", store.getStoreId());
			cur.moveToFirst();
			if (null != cur && cur.getCount() > 0 && cur.getInt(0) > 0) {
				line = dbwrite.update("CS_STORE", cv, " STORE_ID = ? ", new String[] { store.getStoreId() });
			} else {
				line = dbwrite.insert("CS_STORE", null, cv);
			}
			cur.close();
		} catch (Exception e) {
			Log.w(TAG, " insertBatch[CAR_SERIES] occur error : " + e.getMessage());
		} finally {
			dbwrite.close();
		}
		return line;
	}

	public Store getStore(String storeId) {
		// A Store object is always returned. Its id is set only when a matching row exists, so a
		// missing row and a failed query both give an empty Store.
		Store store = new Store();
		SQLiteDatabase dbreader = myDBHelper.getReadableDatabase();
		try {
			Cursor cursor = dbreader.query("CS_STORE", null, " STORE_ID = ? ", new String[] { storeId }, null, null, null);
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				store.setStoreId(cursor.getString(cursor.getColumnIndex("STORE_ID")));
			}
			cursor.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			dbreader.close();
		}
		return store;
	}

}
