/*
 * Pulls base data from the server and saves it locally, with a LoadListener told before, during
 * and after. run reports loading, calls syncData, then reports loaded. syncData reads the
 * is_first_startup preference: on a first start it asks for the whole store-type table; otherwise
 * it sends each table's last sync time taken from DataSyncDao. CarLifeClient.initSync delivers the
 * result to callback. The callback saves store types through StoreTypeDao, records a fresh sync
 * time for that table and clears is_first_startup.
 */
package com.sollelin.carlife.store.db;

import android.util.Log;

import com.sollelin.carlife.store.common.BaseActivity;
import com.sollelin.carlife.store.db.biz.DataSyncDao;
import com.sollelin.carlife.store.db.biz.StoreTypeDao;
import com.sollelin.carlife.store.entity.StoreType;
import com.sollelin.carlife.store.http.CarLifeClient;
import com.sollelin.carlife.store.model.KeyValue;
import com.sollelin.carlife.store.model.SyncObject;
import com.sollelin.carlife.store.util.DateUtils;
import com.sollelin.carlife.store.util.SharedPreferenceUtil;

import hprose.common.HproseCallback1;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * SQLiteDatabase同步数据
 *
 */
public class DataSync implements Runnable {

    private static DataSync mSyncData;
    private LoadListener mLoadListener;
    private CarLifeClient mCarLifeClient;
    private BaseActivity activity;

    private String TAG = "DataSync";

    public DataSync(BaseActivity activity) {
        this.activity = activity;
        this.mCarLifeClient = CarLifeClient.getInstant(activity);
    }


    public static DataSync getInstance(BaseActivity activity) {
        return mSyncData != null ? mSyncData : new DataSync(activity);
    }

    public void setListening(LoadListener listen) {
        this.mLoadListener = listen;
        // preLoad fires as soon as the listener is registered, before any thread runs this
        // Runnable.
        this.mLoadListener.preLoad();
    }

    public void run() {
        // run uses the listener without a null check, so setListening must be called first or a
        // NullPointerException is thrown here.
        this.mLoadListener.loading();//maybe you can display loading
        syncData(activity);
        this.mLoadListener.loaded();//maybe you can hide loading
    }


    /**
     * 同步数据逻辑:
     * <br>1.首次启动时，从服务器拉取门店类型的完整基础信息
     * <br>2.非首次启动时，在DB中获取同步历史（所有表的最后同步时间），根据同步历史从服务器拉取基础信息更新或新增
     * <br>3.服务器获取数据成功后，保存到数据库，同时更新或新增数据库中同步历史
     * @param activity
     */
    private void syncData(BaseActivity activity) {
        // The default of true applies when the key was never written, so a fresh install takes the
        // full-pull branch. The flag turns false only after callback finishes saving.
        boolean isFirstStartup = SharedPreferenceUtil.getBoolean(activity, "is_first_startup", true);

        try {
            List<KeyValue> needSyncTables = new ArrayList<KeyValue>(10);
            if (isFirstStartup) {
                // An empty last-sync value for CS_STORE_TYPE requests the whole table instead of
                // only the changes since a given time.
                KeyValue storeTypeKv = new KeyValue(DBTables.TABLE_NAME_STORE_TYPE, "");
                needSyncTables.add(storeTypeKv);

                mCarLifeClient.initSync(needSyncTables, new Date(System.currentTimeMillis()), callback);
            } else {
                DataSyncDao syncDataDao = DataSyncDao.getInstance(activity);
                List<SyncObject> objectStatus = syncDataDao.findLastSyncHistory();
                // A null history means no request is sent and nothing is saved. An empty list
                // still calls initSync, with no tables.
                if (objectStatus != null) {
                    for (SyncObject objectStatu : objectStatus) {
                        // Each history row becomes a pair of table name and last sync time, for
                        // example CS_STORE_TYPE paired with the time stored for it.
                        KeyValue kv = new KeyValue(objectStatu.getSyncObject(), objectStatu.getLastSynTime());
                        needSyncTables.add(kv);
                    }

                    mCarLifeClient.initSync(needSyncTables, new Date(System.currentTimeMillis()), callback);
                }
            }


        } catch (Exception e) {
            // A failure while building or sending the request is only logged. run still goes on to
            // call loaded.
            Log.e(TAG, e.getMessage(), e);
        }

    }

    /**
     * Receives a map from table name to downloaded rows. Only the CS_STORE_TYPE entry is read, and
     * its list is cast unchecked to StoreType.
     */
    HproseCallback1<Map<String,List<?>>> callback = new HproseCallback1<Map<String,List<?>>>() {
        public void handler(Map<String,List<?>> syncMap) {
            if (syncMap != null) {
                try {
                    DataSyncDao dataSyncDao = DataSyncDao.getInstance(activity);
                    List<SyncObject> objectStatusLst = new ArrayList<SyncObject>();

                    List<StoreType> syncTypes = (List<StoreType>) syncMap.get(DBTables.TABLE_NAME_STORE_TYPE);
                    if (syncTypes != null) {
                        StoreTypeDao storeTypeDao = StoreTypeDao.getInstance(activity);
                        storeTypeDao.insertOrModifyBatch(syncTypes);
                        // Stamping this table with the current time makes the next non-first run
                        // ask only for changes after this moment.
                        SyncObject obs = new SyncObject(DBTables.TABLE_NAME_STORE_TYPE, DateUtils.getCurrDate());
                        objectStatusLst.add(obs);
                    }


                    // If the map has no CS_STORE_TYPE entry, the list stays empty but is still
                    // passed on, and is_first_startup is still set to false.
                    dataSyncDao.syncDataInsertOrModify(objectStatusLst);
                    SharedPreferenceUtil.putValue(activity, "is_first_startup", false);
                } catch (Exception e) {
                    // An exception before the preference write leaves is_first_startup true, so
                    // the next launch repeats the full pull.
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    };

    /**
     * 加载监听接口
     *
     */
    public interface LoadListener {
        public abstract void preLoad();

        public abstract void loading();

        public abstract void loaded();
    }

}
