/*
 * Describes one service a store offers: its type, display name, discounted and original price, and
 * a materials note. serviceId has no setter, so it is filled only by field-level deserialization,
 * such as the FieldMode Hprose client in CarLifeClient uses. A new service is built through the
 * setters, and the store is attached with setStore, which has no matching getter.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 维修店服务
 *
 */
public class StoreService extends BaseVO {
    private static final long serialVersionUID = 6631054870963314271L;
    /**
     * 服务id（未保存时为空）
     */
    private String serviceId;
    /**
     * 维修店
     */
    private Store store;
    /**
     * 服务类型
     */
    private StoreServiceType storeServiceType;
    /**
     * 服务名称
     */
    private String serviceName;
    /**
     * 优惠价
     */
    private double sale;
    /**
     * 原价
     */
    private double price;
    /**
     * 材料说明
     */
    private String materials;

    public StoreService() {
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public StoreServiceType getStoreServiceType() {
        return storeServiceType;
    }

    public void setStoreServiceType(StoreServiceType storeServiceType) {
        this.storeServiceType = storeServiceType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * sale and price are independent doubles; nothing here checks that the discounted price stays
     * at or below the original one.
     */
    public double getSale() {
        return sale;
    }

    public void setSale(double sale) {
        this.sale = sale;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getMaterials() {
        return materials;
    }

    public void setMaterials(String materials) {
        this.materials = materials;
    }
}
