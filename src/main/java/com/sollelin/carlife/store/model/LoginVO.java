/*
 * Result of CarLifeClient.loginStore: a result code string and the logged-in store, both read-only
 * here and filled only by field-level deserialization.
 */
package com.sollelin.carlife.store.model;

import com.sollelin.carlife.store.entity.Store;

/**
 * 登录结果
 *
 */
public class LoginVO extends BaseVO {
    private static final long serialVersionUID = 3904711356245298817L;
    /**
     * 结果码（ResponseCode）
     */
    private String resCode;
    /**
     * 登录的维修店
     */
    private Store store;

    public LoginVO() {
    }

    public String getResCode() {
        return resCode;
    }

    public Store getStore() {
        return store;
    }
}
