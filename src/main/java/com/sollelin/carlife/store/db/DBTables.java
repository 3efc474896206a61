/*
 * Holds the table names, content-provider authorities, CREATE TABLE statements and remind
 * read-state codes used by the helper, sync and DAO classes. Every statement uses IF NOT EXISTS,
 * so running it against an existing table changes nothing. STRING and TIMESTAMP are not SQLite
 * type keywords, so SQLite gives those columns numeric affinity. Text that looks like a number is
 * then stored as a number.
 */
package com.sollelin.carlife.store.db;

/**
 * SQLiteDatabase建立表
 *
 */
public class DBTables {
    /**
     * 所有表名
     */
    public static final String TABLE_NAME_OBJECT_STATUS = "CS_OBJECT_STATUS";
    public static final String TABLE_NAME_ACCOUNT = "CS_ACCOUNT";
    public static final String TABLE_NAME_STORE = "CS_STORE";
    public static final String TABLE_NAME_STORE_TYPE = "CS_STORE_TYPE";
    public static final String TABLE_NAME_CS_CAREFREE_REMIND = "CS_CAREFREE_REMIND";
    public static final String TABLE_NAME_CS_STORE_GRAB_ITEM = "CS_STORE_GRAB_ITEM";
    public static final String TABLE_NAME_DRIVER_CHARGE_ITEM = "driver_charge_item";

    /**
     * 提醒内容提供者标识
     */
    public static final String AUTHORITY_CAREFREE_REMIND = "com.sollelin.carlife.store.provider.CarefreeRemind";
    /**
     * 抢单内容提供者标识
     */
    public static final String AUTHORITY_STORE_GRAB_ITEM = "com.sollelin.carlife.store.provider.StoreGrabItem";


    /**
     * No column in this or the other tables is a primary key or unique, except dcid below.
     * Duplicate ids are therefore not rejected by the table itself, and the DAOs choose between
     * insert and update themselves.
     */
    public static final String CREATE_TABLE_OBJECT_STATUS = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_OBJECT_STATUS +
            "(STATUS_ID STRING  " +
            ",BUSINESS_ID STRING " +
            ",OBJECT_ID STRING " +
            ",SYN_OBJECT STRING " +
            ",SYN_RESULT STRING " +
            ",LAST_SYN_TIME STRING " +
            ",REMARK STRING) ";

    /**
     * AccountDao.getAccount reads these columns by position: ACCOUNT_ID at index 0 through STATUS
     * at index 4. Reordering or inserting columns before STATUS shifts what every getter there
     * receives.
     */
    public static final String CREATE_TABLE_ACCOUNT = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_ACCOUNT +
            "( ACCOUNT_ID STRING" +
            ",ACCOUNT STRING" +
            ",PASSWORD STRING" +
            ",TYPE INT" +
            ",STATUS INT" +
            ",LAST_USE_TIME String)";

    public static final String CREATE_TABLE_STORE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_STORE +
            "(STORE_ID STRING" +
            ",REMARK STRING ) ";

    public static final String CREATE_TABLE_STORE_TYPE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_STORE_TYPE +
            "(TYPE_ID STRING  " +
            ",TYPE_CODE STRING " +
            ",TYPE_NAME STRING " +
            ",REMARK STRING " +
            ",STATUS INTEGER ) ";

    /**
     * CarefreeRemindDao.getCarefreeRemindList reads all 17 columns by index 0 to 16 in this order,
     * for example PRICE at index 14 through getDouble. Any column inserted earlier shifts every
     * later read. FLAG is the column that getCarefreeRemindCount compares with
     * REMIND_STATUS_UNREAD.
     */
    public static final String CREATE_TABLE_CS_CAREFREE_REMIND = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CS_CAREFREE_REMIND +
            "(REMIND_ID STRING " +
            ",DRIVER_ID STRING " +
            ",DRIVER_NAME STRING " +
            ",SERIES_NAME STRING " +
            ",ACCOUNT_ID STRING " +
            ",PHONE STRING " +
            ",MSG_TYPE INTEGER" +
            ",MESSAGE STRING " +
            ",CREATE_TIME TIMESTAMP" +
            ",MODIFY_TIME TIMESTAMP" +
            ",FAULT_CODE STRING" +
            ",STORE_ID STRING" +
            ",STORE_NAME STRING" +
            ",SERVICE STRING" +
            ",PRICE TEXT" +
            ",STATUS INTEGER" +
            ",FLAG INTEGER" +
            ")";

    /**
     * Same layout pattern as the remind table: an id, a related id, the sender and car details,
     * then the message, coordinates, times, status, distance and flag.
     */
    public static final String CREATE_TABLE_CS_STORE_GRAB_ITEM = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CS_STORE_GRAB_ITEM +
            "(ITEM_ID STRING " +
            ",RELA_ID STRING " +
            ",NICKNAME STRING " +
            ",SERIES_NAME STRING " +
            ",ACCOUNT_ID STRING " +
            ",PHONE STRING " +
            ",TYPE INTEGER" +
            ",MESSAGE STRING " +
            ",LONGITUDE TEXT" +
            ",LATITUDE TEXT" +
            ",CREATE_TIME TIMESTAMP" +
            ",MODIFY_TIME TIMESTAMP" +
            ",STATUS INTEGER" +
            ",DISTANCE STRING" +
            ",FLAG INTEGER" +
            ")";

    /**
     * dcid INTEGER PRIMARY KEY aliases SQLite's rowid, so an insert that omits it gets the next
     * integer. isDeleted and isSync start at 0 when an insert does not set them.
     */
    public static final String CREATE_TABLE_DRIVER_CHARGE_ITEM = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_DRIVER_CHARGE_ITEM +
            "(dcid INTEGER PRIMARY KEY " +
            ",itemId STRING " +
            ",storeType INTEGER " +
            ",driver INTEGER " +
            ",amount FLOAT " +
            ",recordTime STRING " +
            ",purposes INTEGER " +
            ",createTime STRING " +
            ",createrId INTEGER " +
            ",isDeleted INTEGER DEFAULT 0 " +
            ",isSync INTEGER DEFAULT 0 " +
            ") ";


    /**
     * 提醒未读
     */
    public static final int REMIND_STATUS_UNREAD = 0;


    /**
     * 提醒已读
     */
    public static final int REMIND_STATUS_READ = 1;
}
