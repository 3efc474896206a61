/*
 * A value holder for one grab-order item that adds only its id, kept in a plain field with a
 * getter and setter, to what BaseVO already provides.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 抢单项
 *
 */
public class StoreGrabItem extends BaseVO {
    private static final long serialVersionUID = 2264819530371745629L;
    /**
     * 抢单项id
     */
    private String itemId;

    public StoreGrabItem() {
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}
