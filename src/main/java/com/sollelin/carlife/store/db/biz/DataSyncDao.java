/*
 * Keeps sync bookkeeping in the local SQLite database through one DBHelper, owned by a singleton
 * that is created lazily. findLastSyncHistory reads each object's last sync time from
 * CS_OBJECT_STATUS, and syncDataInsertOrModify upserts those rows by SYN_OBJECT.
 * updateSyncCompletedBatch flags driver_charge_item rows as synced. Every method that touches the
 * database gets it from the helper and closes it in finally, so no connection lives between calls.
 * The other overrides return constant values without reading or writing anything.
 */
package com.sollelin.carlife.store.db.biz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sollelin.carlife.store.db.DBHelper;
import com.sollelin.carlife.store.model.BaseVO;
import com.sollelin.carlife.store.model.SyncObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据同步工具dao
 */
public class DataSyncDao extends BaseDao<BaseVO> {
	
	private final String TAG = "SyncDataDao";
	
	/** 数据同步 dao单态（Singleton）实例 **/
	private static DataSyncDao dataSyncDao = null;

	private DBHelper dbhelper = null;

	private DataSyncDao(Context context) {
		dbhelper = new DBHelper(context);
	}

	/**
	 * The first call builds the instance with its Context. Later calls ignore their argument and
	 * return that same object.
	 */
	public static DataSyncDao getInstance(Context context) {
		if (dataSyncDao == null) {
			dataSyncDao = new DataSyncDao(context);
		}
		return dataSyncDao;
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
	 * Marks the driver_charge_item rows whose itemId is one of the comma-joined ids in itemidArr
	 * with isSync = 1. Returns the number of rows changed, or 0 when the update throws.
	 */
	@Override
	public int updateSyncCompletedBatch(String itemidArr) {
		SQLiteDatabase dbwrite = dbhelper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("isSync", 1);
		// Each run of non-comma characters becomes one placeholder, so placeholders and split
		// arguments stay equal in number. For example, "7,8,9" gives "itemId in ( ?,?,? )" with
		// the arguments ["7","8","9"].
		String whereClause = " itemId in ( " + itemidArr.replaceAll("[^,]+", "?") + " ) ";
		String[] whereArgs = itemidArr.split(",");
		int line = 0;
		try {
			line = dbwrite.update("driver_charge_item", cv, whereClause, whereArgs);
		} catch (Exception e) {
			Log.w(TAG, " queryUnSyncList occur error : " + e.getMessage());
		} finally {
			// Closed in finally so the connection is released even when the update throws.
			dbwrite.close();
		}
		return line;
	}

	/**
	 * 查询上次更新数据时间
	 * @return
	 */
	public List<SyncObject> findLastSyncHistory() {
		List<SyncObject> historys = new ArrayList<SyncObject>();
		SQLiteDatabase dbwrite = dbhelper.getWritableDatabase();
		try {
			// Reads every row with no filter. An empty table yields an empty list, and on an
			// exception the rows collected so far are returned.
			Cursor cur = dbwrite.rawQuery("select * from CS_OBJECT_STATUS", null);
			while (cur.moveToNext()) {
				// Columns are looked up by name, so their order in the table does not matter here.
				String syncObject = cur.getString(cur.getColumnIndex("SYN_OBJECT"));
				String lastSynTime = cur.getString(cur.getColumnIndex("LAST_SYN_TIME"));
				SyncObject objectStatus = new SyncObject(syncObject, lastSynTime);
				historys.add(objectStatus);
			}
			cur.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dbwrite != null) {
			    dbwrite.close();
            }
		}
		return historys;
	}

	/**
	 * 查询对象，插入or 修改
	 * @param objectLst
	 * @return
	 */
	public long syncDataInsertOrModify(List<SyncObject> objectLst) {
		// Returns -1 for a null list, and also for an empty one, since the loop never runs.
		// Otherwise it returns the last write's result: rows updated, or the new row's id.
		long line = -1;
		if (null == objectLst) {
			return line;
		}
		
		// There is no transaction, so if one write throws, the earlier writes in the loop stay
		// committed and the loop stops there.
		SQLiteDatabase dbwrite = dbhelper.getWritableDatabase();
		try {
			for(SyncObject object : objectLst) {
				// One count query per object decides between update and insert.
				Cursor cur = dbwrite.rawQuery("select count(0) from CS_OBJECT_STATUS where SYN_OBJECT = ? ",
						new String[] { object.getSyncObject() });
				ContentValues cv = new ContentValues();
				cv.put("STATUS_ID", object.getStatusID());
				cv.put("OBJECT_ID", object.getObjectID());
				// SYN_RESULT is written as 1 on every write.
				cv.put("SYN_RESULT", 1);
				cv.put("LAST_SYN_TIME", object.getLastSynTime());
				cur.moveToFirst();
				if (cur != null && cur.getCount() > 0 && cur.getInt(0) > 0) {
					line = dbwrite.update("CS_OBJECT_STATUS", cv, " SYN_OBJECT = ? ", new String[] { object.getSyncObject() });
				} else {
					// SYN_OBJECT is added only on insert, because the update already matches rows
					// by that key.
					cv.put("SYN_OBJECT", object.getSyncObject());
					line = dbwrite.insert("CS_OBJECT_STATUS", null, cv);
				}
				cur.close();
			}
		} catch (Exception e) {
			Log.w(TAG, " syncDataInsertOrModify occur error : " + e.getMessage());
		} finally {
			dbwrite.close();
		}
		return line;
	}
	

	@Override
	public long insert(BaseVO t) throws Exception {
		long line = -1;
		ContentValues cv = new ContentValues();
		SQLiteDatabase dbwrite = dbhelper.getWritableDatabase();
		try {
			// The argument t is not read, so cv is still empty when it reaches insert.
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

	@Override
	public List<BaseVO> queryListAll() throws Exception {
		return null;
	}
}
