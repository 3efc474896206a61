/*
 * Binds TableProvider to the grab-item table and its authority; observers of CONTENT_URI are
 * notified of every write.
 */
package com.sollelin.carlife.store.db.biz;

import android.net.Uri;

import com.sollelin.carlife.store.db.DBTables;

/**
 * 抢单内容提供者: 表CS_STORE_GRAB_ITEM
 */
public class StoreGrabItemProvider extends TableProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://" + DBTables.AUTHORITY_STORE_GRAB_ITEM);

	public StoreGrabItemProvider() {
		super(DBTables.TABLE_NAME_CS_STORE_GRAB_ITEM, CONTENT_URI);
	}
}
