/*
 * Stores and reads login accounts in CS_ACCOUNT through one shared DBHelper. saveOrUpdate upserts
 * by ACCOUNT_ID and stamps LAST_USE_TIME. getAccount returns the row with the greatest stamp, so
 * the account saved most recently is the one read back. Each method opens the database, does its
 * work and closes it before returning.
 */
package com.sollelin.carlife.store.db.biz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.sollelin.carlife.store.db.DBHelper;
import com.sollelin.carlife.store.db.DBTables;
import com.sollelin.carlife.store.entity.Account;
import com.sollelin.carlife.store.util.DateUtils;

public class AccountDao {
    private final String TAG = "AccountDao";

    public DBHelper mDBHelper = null;

    private AccountDao(Context context) {
        mDBHelper = new DBHelper(context);
    }

    private static AccountDao accountDao;

    public static AccountDao getDBInstance(Context context) {
        // Built lazily on first call and kept. The Context from that first call is the one used;
        // later arguments are ignored.
        if (accountDao == null) {
            accountDao = new AccountDao(context);
        }
        return accountDao;
    }


    /**
     * save or update CS_ACCOUNT
     *
     * @param account
     */
    public void saveOrUpdate(Account account) {
        SQLiteDatabase db = null;

        try {
            db = mDBHelper.getWritableDatabase();

            ContentValues cv = new ContentValues();
            cv.put("ACCOUNT_ID", account.getAccountId());
            cv.put("ACCOUNT", account.getAccount());
            cv.put("PASSWORD", account.getPassword());
            cv.put("TYPE", account.getType());
            cv.put("STATUS", account.getStatus());
            // The current time is stamped here rather than taken from the account, which is what
            // makes getAccount pick this row next.
            cv.put("LAST_USE_TIME", DateUtils.getCurrDate());

            // COUNT always yields exactly one row, so getInt(0) is read without a check. A count
            // of 0 leads to an insert and anything higher to an update.
            String sql = "SELECT COUNT(0) FROM " + DBTables.TABLE_NAME_ACCOUNT + " WHERE ACCOUNT_ID = ? ";
            Cursor cur = db.rawQuery(sql, new String[]{account.getAccountId()});
            cur.moveToNext();
            int count = cur.getInt(0); //Get Count
            if (count > 0) {
                // The update rewrites all six columns on every row that carries this ACCOUNT_ID.
                db.update(DBTables.TABLE_NAME_ACCOUNT, cv, " ACCOUNT_ID = ? ", new String[]{account.getAccountId()});
            } else {
                db.insert(DBTables.TABLE_NAME_ACCOUNT, null, cv);
            }
            cur.close();


        } catch (Exception e) {
            // A failure is only logged. The caller gets no sign that nothing was saved.
            Log.w(TAG, e.getMessage());
        } finally {
            db.close();
        }

    }


    /**
     * delete CS_ACCOUNT
     *
     * @param account
     */
    public int deleteAccount(Account account) {
        SQLiteDatabase db = null;
        int i = 0;

        try {
            db = mDBHelper.getWritableDatabase();
            // Returns the number of rows removed: 0 when the id is absent or the delete fails.
            i = db.delete(DBTables.TABLE_NAME_ACCOUNT, " ACCOUNT_ID = ? ", new String[]{account.getAccountId()});
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        } finally {
            db.close();
        }

        return i;
    }

    public Account getAccount() {
        SQLiteDatabase db = null;
        // Starts empty, so when the table has no rows or the query fails, callers get a non-null
        // Account with its fields unset.
        Account account = new Account();

        try {
            db = mDBHelper.getReadableDatabase();
            // LIMIT 1 means the loop below runs at most once.
            String sql = " SELECT * FROM  " + DBTables.TABLE_NAME_ACCOUNT + " ORDER BY LAST_USE_TIME DESC LIMIT 1";
            Cursor cursor = db.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                // Columns are read by their declared position. LAST_USE_TIME at index 5 is not
                // copied into the Account.
                account.setAccountId(cursor.getString(0));
                account.setAccount(cursor.getString(1));
                account.setPassword(cursor.getString(2));
                account.setType(cursor.getInt(3));
                account.setStatus(cursor.getInt(4));
            }
            cursor.close();
        } catch (Exception e) {
            Log.w(TAG, e.getMessage());
        } finally {
            db.close();
        }

        return account;
    }

}
