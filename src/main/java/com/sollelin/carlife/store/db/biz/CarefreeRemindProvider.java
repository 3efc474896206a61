/*
 * Binds TableProvider to the remind table and its authority; observers of CONTENT_URI are notified
 * of every write.
 */
package com.sollelin.carlife.store.db.biz;

import android.net.Uri;

import com.sollelin.carlife.store.db.DBTables;

/**
 * 提醒内容提供者: 表CS_CAREFREE_REMIND
 */
public class CarefreeRemindProvider extends TableProvider {

	public static final Uri CONTENT_URI = Uri.parse("content://" + DBTables.AUTHORITY_CAREFREE_REMIND);

	public CarefreeRemindProvider() {
		super(DBTables.TABLE_NAME_CS_CAREFREE_REMIND, CONTENT_URI);
	}
}
