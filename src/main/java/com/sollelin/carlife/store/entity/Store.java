/*
 * Mutable store profile, passed around as a Serializable extra and held in the login session.
 * Every setter keeps the reference it is given without copying. InfoActivity relies on this when
 * it edits the session's Store in place.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修店
 *
 */
public class Store extends BaseVO {
    private static final long serialVersionUID = 4608923447361058315L;
    /**
     * 维修店id（为空表示资料未完善）
     */
    private String storeId;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 店名
     */
    private String storeName;
    /**
     * 擅长
     */
    private String speciality;
    /**
     * 地址
     */
    private String address;
    /**
     * 店主
     */
    private String owner;
    /**
     * 电话
     */
    private String phone;
    /**
     * 城市id
     */
    private int cityId;
    /**
     * 城市名称
     */
    private String cityName;
    /**
     * 账号
     */
    private Account account;
    /**
     * 提供的服务
     */
    private List<StoreService> storeservices = new ArrayList<StoreService>();
    /**
     * 经营范围
     */
    private List<StoreScopeBusiness> storeScopeBusineses = new ArrayList<StoreScopeBusiness>();

    /**
     * Leaves the two lists as empty ArrayLists and cityId at 0.
     */
    public Store() {
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 0 when never set; InfoActivity also saves 0 when the city picker returns no id.
     */
    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Shared with whoever set it; after a successful login, reLogin saves this account to the
     * local database.
     */
    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Returns the live list, not a copy, so changes to it change this Store.
     */
    public List<StoreService> getStoreservices() {
        return storeservices;
    }

    public void setStoreservices(List<StoreService> storeservices) {
        this.storeservices = storeservices;
    }

    /**
     * InfoActivity iterates this list without a null check, so it must stay non-null.
     */
    public List<StoreScopeBusiness> getStoreScopeBusineses() {
        return storeScopeBusineses;
    }

    /**
     * Keeps the given list itself. Pass a copy if the caller keeps editing its own list, as
     * InfoActivity does before opening the checklist.
     */
    public void setStoreScopeBusineses(List<StoreScopeBusiness> storeScopeBusineses) {
        this.storeScopeBusineses = storeScopeBusineses;
    }
}
