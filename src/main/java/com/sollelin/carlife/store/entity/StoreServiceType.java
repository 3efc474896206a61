/*
 * A service category identified by serviceTypeId and shown by serviceTypeName.
 * CarLifeClient.getStoreServiceTypeList returns a list of these for a store, and StoreService
 * refers to one as its type.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 维修店服务类型
 *
 */
public class StoreServiceType extends BaseVO {
    private static final long serialVersionUID = -7716410219330675592L;
    /**
     * 服务类型id
     */
    private String serviceTypeId;
    /**
     * 服务类型名称
     */
    private String serviceTypeName;

    public StoreServiceType() {
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }
}
