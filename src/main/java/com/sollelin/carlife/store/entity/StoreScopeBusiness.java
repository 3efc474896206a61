/*
 * Pairs one store type with one store and a selection status, forming one entry of a store's
 * business scope. The store and type are fixed by the constructor, and only the status can change
 * afterwards; the store itself has no getter here.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 维修店经营范围
 *
 */
public class StoreScopeBusiness extends BaseVO {
    private static final long serialVersionUID = -4127763912858203385L;
    /**
     * 维修店类型
     */
    private StoreType storeType;
    /**
     * 维修店
     */
    private Store store;
    /**
     * 状态（1 = 选中，2 = 未选中）
     */
    private int status;

    public StoreScopeBusiness() {
    }

    public StoreScopeBusiness(StoreType storeType, Store store, int status) {
        this.storeType = storeType;
        this.store = store;
        this.status = status;
    }

    public StoreType getStoreType() {
        return storeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
