/*
 * Data record of one store's bid on a grab item: the item, the bidding store, its price, the
 * coordinates as text, the time and a status.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

import java.util.Date;

/**
 * 维修店抢单
 *
 */
public class StoreGrab extends BaseVO {
    private static final long serialVersionUID = -1857322670519984746L;
    /**
     * 抢单项
     */
    private StoreGrabItem storeGrabItem;
    /**
     * 抢单的维修店
     */
    private Store store;
    /**
     * 报价
     */
    private double price;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 抢单时间
     */
    private Date grabTime;
    /**
     * 状态（-2 = 抢单失败）
     */
    private int status;

    /**
     * Leaves price at 0.0, status at 0 and the other fields null.
     */
    public StoreGrab() {
    }

    /**
     * Arguments are stored in declaration order and as given; the Date and the two entities are
     * kept as references.
     */
    public StoreGrab(StoreGrabItem storeGrabItem, Store store, double price,
            String longitude, String latitude, Date grabTime, int status) {
        this.storeGrabItem = storeGrabItem;
        this.store = store;
        this.price = price;
        this.longitude = longitude;
        this.latitude = latitude;
        this.grabTime = grabTime;
        this.status = status;
    }

    public StoreGrabItem getStoreGrabItem() {
        return storeGrabItem;
    }

    public void setStoreGrabItem(StoreGrabItem storeGrabItem) {
        this.storeGrabItem = storeGrabItem;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    /**
     * A double, so amounts are binary floating point: 0.1 plus 0.2 is not exactly 0.3.
     */
    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Longitude and latitude are kept as strings; no parsing or range check happens here.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Date getGrabTime() {
        return grabTime;
    }

    public void setGrabTime(Date grabTime) {
        this.grabTime = grabTime;
    }

    /**
     * 0 by default when the no-arg constructor is used.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
