/*
 * Groups a store's services under one service type name. The setter keeps the very list reference
 * it receives, so later changes to that list show through getStoreServices. Until the setter is
 * called, the getter returns null.
 */
package com.sollelin.carlife.store.model;

import com.sollelin.carlife.store.entity.StoreService;

import java.util.List;

/**
 * 按服务类型分组的服务
 *
 */
public class StoreServiceModel extends BaseVO {
    private static final long serialVersionUID = -5573188492660413735L;
    /**
     * 服务类型名称
     */
    private String serviceTypeName;
    /**
     * 该类型下的服务
     */
    private List<StoreService> storeServices;

    public StoreServiceModel() {
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public List<StoreService> getStoreServices() {
        return storeServices;
    }

    public void setStoreServices(List<StoreService> storeServices) {
        this.storeServices = storeServices;
    }
}
