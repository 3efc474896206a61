package com.sollelin.carlife.store.db.biz;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.sollelin.carlife.store.db.DBHelper;
import com.sollelin.carlife.store.db.DBTables;

/**
 * 内容提供者: 表CS_CAREFREE_REMIND的查询、插入、更新, 变化时通知观察者
 */
public class CarefreeRemindProvider extends ContentProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://" + DBTables.AUTHORITY_CAREFREE_REMIND);

	private static final String TABLE = DBTables.TABLE_NAME_CS_CAREFREE_REMIND;

	private DBHelper mDBHelper;

	@Override
	public boolean onCreate() {
		mDBHelper = new DBHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		Cursor cursor = db.query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/" + TABLE;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mDBHelper.getWritableDatabase().insert(TABLE, null, values);
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = mDBHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = mDBHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(CONTENT_URI, null);
		return count;
	}
}
