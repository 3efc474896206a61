/*
 * Creates the local SQLite database on first open by running the DBTables statements for six
 * tables. Schema changes go through a per-version loop in onUpgrade. Each DAO builds one of these
 * and opens it through the inherited getWritableDatabase or getReadableDatabase.
 */
package com.sollelin.carlife.store.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * 手机本地库初始化类(Android自带SQLite数据库)
 *
 */
public class DBHelper extends SQLiteOpenHelper{
	private final String TAG="DBHelper";
	
	/**数据库版本号*/
	public static final int DBVVERSION=1;
	public static final String DBNAME="carlife.db";
	public static final int FIRST_VERSIONCODE=1;

	public DBHelper(Context context){
		// The null cursor factory selects SQLite's default cursors. Android compares DBVVERSION
		// with the stored version to choose between onCreate and onUpgrade.
		super(context,DBNAME,null,DBVVERSION);
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DBTables.CREATE_TABLE_OBJECT_STATUS);
		db.execSQL(DBTables.CREATE_TABLE_ACCOUNT);
		db.execSQL(DBTables.CREATE_TABLE_STORE);
		db.execSQL(DBTables.CREATE_TABLE_STORE_TYPE);
		db.execSQL(DBTables.CREATE_TABLE_CS_CAREFREE_REMIND);
		db.execSQL(DBTables.CREATE_TABLE_CS_STORE_GRAB_ITEM);
		
		this.onUpgrade(db, FIRST_VERSIONCODE, FIRST_VERSIONCODE); //将版本号升到最新

		Log.i(TAG, "onCreate");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each pass applies the step from version i to i+1, so an upgrade from 1 to 3 would run
		// case 1 and then case 2, in that order.
		for (int i = oldVersion; i < newVersion; i++) {
			switch (i) {
				case FIRST_VERSIONCODE:
					// 初次版本，不做任何操作
					break;
				default:
					break;
			}
		}
	}
	
}
