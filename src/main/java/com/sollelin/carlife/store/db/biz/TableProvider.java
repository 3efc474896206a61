/*
 * Generic single-table ContentProvider: each subclass fixes a table name and a content URI, and
 * every operation works on that table whatever URI is passed in. Queries register for change
 * notification on that URI and every write notifies it, so observing cursors refresh.
 */
package com.sollelin.carlife.store.db.biz;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.sollelin.carlife.store.db.DBHelper;

/**
 * 一张表的内容提供者: 查询、插入、更新、删除, 变化时通知观察者
 */
abstract class TableProvider extends ContentProvider {

	private final String table;
	private final Uri contentUri;

	private DBHelper mDBHelper;

	TableProvider(String table, Uri contentUri) {
		this.table = table;
		this.contentUri = contentUri;
	}

	@Override
	public boolean onCreate() {
		// The helper is created here; the framework calls onCreate before any query or write.
		mDBHelper = new DBHelper(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = mDBHelper.getReadableDatabase();
		// The uri argument is not used, so a row-id URI still queries the whole table unless
		// selection narrows it.
		Cursor cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), contentUri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return "vnd.android.cursor.dir/" + table;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long id = mDBHelper.getWritableDatabase().insert(table, null, values);
		// SQLiteDatabase.insert returns -1 on failure; in that case nothing is notified and null
		// is returned.
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(contentUri, null);
		// Example: row id 5 gives CONTENT_URI/5.
		return Uri.withAppendedPath(contentUri, String.valueOf(id));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = mDBHelper.getWritableDatabase().delete(table, selection, selectionArgs);
		// Observers are notified even when no row was deleted.
		getContext().getContentResolver().notifyChange(contentUri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int count = mDBHelper.getWritableDatabase().update(table, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(contentUri, null);
		return count;
	}
}
