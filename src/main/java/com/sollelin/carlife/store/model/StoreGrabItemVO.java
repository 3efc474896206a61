/*
 * Carries one grab-order request sent to the store. It holds the driver's nickname, car series,
 * account and phone, the request type and message, and the position as longitude and latitude
 * strings. It also has timestamps, a status, a distance and a read flag. Like CarefreeRemindVO, it
 * is filled once through the full constructor, and only modifyTime, status and flag can change
 * later. storeId is set by the constructor but has no getter.
 */
package com.sollelin.carlife.store.model;

import java.util.Date;

/**
 * 抢单项（推送消息）
 *
 */
public class StoreGrabItemVO extends BaseVO {
    private static final long serialVersionUID = -2380551729463810096L;
    /**
     * 抢单项id
     */
    private String itemId;
    /**
     * 关联id
     */
    private String relaId;
    /**
     * 车主昵称
     */
    private String nickname;
    /**
     * 车系名称
     */
    private String seriesName;
    /**
     * 车主账号id
     */
    private String accountId;
    /**
     * 车主电话
     */
    private String phone;
    /**
     * 类型（BoType）
     */
    private int type;
    /**
     * 需求内容
     */
    private String message;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date modifyTime;
    /**
     * 状态
     */
    private int status;
    /**
     * 接单维修店id（本地表不保存）
     */
    private String storeId;
    /**
     * 距离（km）
     */
    private double distance;
    /**
     * 已读标记（0 = 未读，1 = 已读）
     */
    private int flag;

    public StoreGrabItemVO() {
    }

    /**
     * Parameter order differs from field order: message comes after storeId near the end, with
     * distance after it, so code building one positionally must follow this signature rather than
     * the field list.
     */
    public StoreGrabItemVO(String itemId, String relaId, String nickname,
            String seriesName, String accountId, String phone, int type,
            String longitude, String latitude, Date createTime, Date modifyTime,
            int status, String storeId, String message, double distance, int flag) {
        this.itemId = itemId;
        this.relaId = relaId;
        this.nickname = nickname;
        this.seriesName = seriesName;
        this.accountId = accountId;
        this.phone = phone;
        this.type = type;
        this.longitude = longitude;
        this.latitude = latitude;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.status = status;
        this.storeId = storeId;
        this.message = message;
        this.distance = distance;
        this.flag = flag;
    }

    public String getItemId() {
        return itemId;
    }

    public String getRelaId() {
        return relaId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getPhone() {
        return phone;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Coordinates are kept as strings, so any arithmetic on them needs parsing first; distance is
     * supplied from outside and is not derived from them here.
     */
    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getDistance() {
        return distance;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Only 0 and 1 carry meaning per the field note; any int is accepted.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }
}
