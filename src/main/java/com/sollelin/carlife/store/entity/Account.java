/*
 * Plain data holder for an account. A Store refers to one, and reLogin passes one read from the
 * local database to loginStore.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 账号
 *
 */
public class Account extends BaseVO {
    private static final long serialVersionUID = 3196545046291043120L;
    /**
     * 账号id
     */
    private String accountId;
    /**
     * 账号（手机号，不含空格）
     */
    private String account;
    /**
     * 密码
     */
    private String password;
    /**
     * 账号类型（2 = 维修店）
     */
    private int type;
    /**
     * 状态
     */
    private int status;

    /**
     * Leaves every field at its default: null strings, and 0 for type and status.
     */
    public Account() {
    }

    /**
     * Builds an account from credentials only; accountId stays null and status 0 until set.
     */
    public Account(String account, String password, int type) {
        this.account = account;
        this.password = password;
        this.type = type;
    }

    /**
     * InfoActivity builds the head image URL and file name from this id.
     */
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
