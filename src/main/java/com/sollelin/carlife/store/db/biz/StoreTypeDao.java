/*
 * Keeps the repair-shop type table CS_STORE_TYPE through a singleton that is built on first use
 * and holds one DBHelper. insertOrModifyBatch upserts each StoreType by TYPE_ID, and queryListAll
 * reads the five type columns back as StoreType objects in a BaseVO list. updateSyncCompletedBatch
 * and insert work on driver_charge_item in the same way as the sync dao. The remaining overrides
 * return constant values. Each database call opens its own connection and closes it in finally.
 */
package com.sollelin.carlife.store.db.biz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sollelin.carlife.store.db.DBHelper;
import com.sollelin.carlife.store.entity.StoreType;
import com.sollelin.carlife.store.model.BaseVO;

import java.util.ArrayList;
import java.util.List;

public class StoreTypeDao extends BaseDao<BaseVO> {
	
	private final String TAG = "StoreTypeDao";
	
	/** 维修店类型表 dao单态（Singleton）实例 **/
	private static StoreTypeDao storeTypeDao = null;
	private DBHelper dbHelper = null;

	private StoreTypeDao(Context context) {
		dbHelper = new DBHelper(context);
	}

	/**
	 * The first call's Context builds the helper; later calls return the same instance and ignore
	 * their argument.
	 */
	public static StoreTypeDao getInstance(Context context) {
		if (storeTypeDao == null) {
			storeTypeDao = new StoreTypeDao(context);
		}
		return storeTypeDao;
	}
	
	@Override
	public List<BaseVO> queryList(BaseVO t, List<BaseVO> vos)
			throws Exception {
		return null;
	}

	@Override
	public boolean insertList(List<BaseVO> vos) throws Exception {
		return false;
	}

	/**
	 * Sets isSync = 1 on the driver_charge_item rows whose itemId is one of the comma-joined ids in
	 * itemidArr. Returns the number of rows changed, or 0 if the update throws.
	 */
	@Override
	public int updateSyncCompletedBatch(String itemidArr) {
		SQLiteDatabase dbwrite = dbHelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("isSync", 1);
		// For example, "12,34" becomes "itemId in ( ?,? )" bound to ["12","34"], keeping one
		// placeholder per id.
		String whereClause = " itemId in ( " + itemidArr.replaceAll("[^,]+", "?") + " ) ";
		String[] whereArgs = itemidArr.split(",");
		int line = 0;
		try {
			line = dbwrite.update("driver_charge_item", cv, whereClause, whereArgs);
		} catch (Exception e) {
			Log.w(TAG, " queryUnSyncList occur error : " + e.getMessage());
		} finally {
			dbwrite.close();
		}
		return line;
	}

	

	@Override
	public long insert(BaseVO t) throws Exception {
		long line = -1;
		ContentValues cv = new ContentValues();
		SQLiteDatabase dbwrite = dbHelper.getWritableDatabase();
		try {
			// t is not read here; cv is still empty when passed to insert.
			line = dbwrite.insert("driver_charge_item", null, cv);
		} catch (Exception e) {
			Log.w(TAG, " insertChargeItem occur error : " + e.getMessage());
		} finally {
			dbwrite.close();
		}
		return line;
	}

	@Override
	public int update(BaseVO t) throws Exception {
		return -1;
	}

	@Override
	public boolean delete(String condition) throws Exception {
		return false;
	}

	/**
	 * A null list returns at once. An empty list only opens and closes the database. The results
	 * of the individual writes are discarded, so callers get no count.
	 */
	public void insertOrModifyBatch(List<StoreType> storeTypes) {
		if (storeTypes == null) {
			return;
		}
		SQLiteDatabase dbwrite = dbHelper.getWritableDatabase();
		try {
			for (StoreType storeType : storeTypes) {
				// A count query per type chooses between update and insert. Without a transaction,
				// a failure partway through keeps the earlier writes.
				Cursor cur = dbwrite.rawQuery("select count(0) from CS_STORE_TYPE where TYPE_ID = ? ",
						new String[] { storeType.getTypeId() });
				ContentValues cv = new ContentValues();
				// TYPE_ID is included in both branches; on update it rewrites the matched key with
				// the same value.
				cv.put("TYPE_ID", storeType.getTypeId());
				cv.put("TYPE_CODE", storeType.getTypeCode());
				cv.put("TYPE_NAME", storeType.getTypeName());
				cv.put("REMARK", storeType.getRemark());
				cv.put("STATUS", storeType.getStatus());
				cur.moveToFirst();
				if (cur != null && cur.getCount() > 0 && cur.getInt(0) > 0) {
					dbwrite.update("CS_STORE_TYPE", cv, " TYPE_ID = ? ",
							new String[] { storeType.getTypeId() });
				} else {
					dbwrite.insert("CS_STORE_TYPE", null, cv);
				}
				cur.close();
			}
		} catch (Exception e) {
			Log.w(TAG, " insertOrModifyBatch occur error : " + e.getMessage());
		} finally {
			dbwrite.close();
		}
	}
	
	@Override
	public List<BaseVO> queryListAll() throws Exception {
		List<BaseVO> list = new ArrayList<BaseVO>();
		SQLiteDatabase dbwrite = dbHelper.getWritableDatabase();
		String[] columns = new String[] { "TYPE_ID", "TYPE_CODE", "TYPE_NAME", 
				"REMARK", "STATUS" };
		try {
			// A null selection returns every row in the table.
			Cursor cursor = dbwrite.query("CS_STORE_TYPE", columns, null, null, null, null, null);
			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						String typeId = cursor.getString(cursor.getColumnIndex("TYPE_ID"));
						String typeCode = cursor.getString(cursor.getColumnIndex("TYPE_CODE"));
						String typeName = cursor.getString(cursor.getColumnIndex("TYPE_NAME"));
						String remark = cursor.getString(cursor.getColumnIndex("REMARK"));
						int status = cursor.getInt(cursor.getColumnIndex("STATUS"));
						StoreType storeType = new StoreType(typeId, typeCode, typeName, remark, status);
						list.add(storeType);
					}
				} catch (Exception e) {
					// When reading fails partway, the StoreTypes added so far are kept and
					// returned.
					Log.w(TAG, " queryListAll occur error : " + e.getMessage());
				} finally {
					cursor.close();
				}
				// Returns from inside the try block; the outer finally still closes the database.
				return list;
			}
			cursor.close();
		} catch (Exception e) {
			Log.w(TAG, " queryListAll occur error : " + e.getMessage());
		} finally {
			dbwrite.close();
		}
		return list;
	}
}
