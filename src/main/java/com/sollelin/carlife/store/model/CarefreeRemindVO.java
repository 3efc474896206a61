/*
 * Holds one reminder message sent to a store about a driver: who the driver is, the message and
 * fault code, the store and service concerned, a price, a status and a read flag. Most fields are
 * fixed by the full constructor. Only modifyTime, status and flag have setters, so these three can
 * change in place while the reminder's identity and content stay as received. The same type goes
 * out through CarLifeClient.updateAppointment, whose callback receives a CarefreeRemindVO back.
 */
package com.sollelin.carlife.store.model;

import java.util.Date;

/**
 * 无忧提醒（推送消息）
 *
 */
public class CarefreeRemindVO extends BaseVO {
    private static final long serialVersionUID = -6912048271359914830L;
    /**
     * 提醒id
     */
    private String remindId;
    /**
     * 车主id
     */
    private String driverId;
    /**
     * 车主名称
     */
    private String driverName;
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
     * 消息类型
     */
    private int msgType;
    /**
     * 消息内容
     */
    private String message;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 修改时间
     */
    private Date modifyTime;
    /**
     * 故障码
     */
    private String faultCode;
    /**
     * 维修店id
     */
    private String storeId;
    /**
     * 维修店名称
     */
    private String storeName;
    /**
     * 服务
     */
    private String service;
    /**
     * 价格
     */
    private double price;
    /**
     * 状态（1..5）
     */
    private int status;
    /**
     * 已读标记（0 = 未读，1 = 已读）
     */
    private int flag;

    public CarefreeRemindVO() {
    }

    /**
     * Takes all seventeen fields in declaration order; watch the positions of the two Date
     * arguments and of price, a double between the service string and the status int, when mapping
     * values into it.
     */
    public CarefreeRemindVO(String remindId, String driverId, String driverName,
            String seriesName, String accountId, String phone, int msgType,
            String message, Date createTime, Date modifyTime, String faultCode,
            String storeId, String storeName, String service, double price,
            int status, int flag) {
        this.remindId = remindId;
        this.driverId = driverId;
        this.driverName = driverName;
        this.seriesName = seriesName;
        this.accountId = accountId;
        this.phone = phone;
        this.msgType = msgType;
        this.message = message;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.faultCode = faultCode;
        this.storeId = storeId;
        this.storeName = storeName;
        this.service = service;
        this.price = price;
        this.status = status;
        this.flag = flag;
    }

    public String getRemindId() {
        return remindId;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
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

    public int getMsgType() {
        return msgType;
    }

    public String getMessage() {
        return message;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    /**
     * The only timestamp that can change after construction; createTime has no setter.
     */
    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getService() {
        return service;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    /**
     * No range check: the field note gives 1 to 5, but any int is stored.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getFlag() {
        return flag;
    }

    /**
     * Only 0 (unread) and 1 (read) carry meaning per the field note; nothing here prevents other
     * values.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }
}
