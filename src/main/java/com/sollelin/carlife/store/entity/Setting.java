/*
 * Holds one account's notification preferences: four sound settings and four notice switches, one
 * pair each for security messages, booked orders, grabbed orders and everything else. It also
 * holds a care-reminder switch and create and modify times. Every setting is an int with no range
 * check. The full constructor takes every value except setId, which stays null until setSetId is
 * called.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

import java.util.Date;

/**
 * 用户设置
 *
 */
public class Setting extends BaseVO {
	private static final long serialVersionUID = 5562603656552722390L;
	/**
	 * 设置编码
	 */
	private String setId;
	/**
	 * 车主
	 */
	private Account account;
	/**
	 * 安防消息声音 
	 */
	private int securitySound;
	/**
	 * 预约订单推送声音
	 */
	private int bookSound;
	/**
	 * 抢单订单推送声音
	 */
	private int grabSound;
	/**
	 * 其他推送声音
	 */
	private int otherSound;
	/**
	 * 安防消息通知开关 
	 */
	private int securityNotice;
	/**
	 * 预约订单通知开关 
	 */
	private int bookNotice;
	/**
	 * 抢单订单通知开关
	 */
	private int grabNotice;
	/**
	 * 其他通知开关 
	 */
	private int otherNotice;
	/**
	 * 更新时间
	 */
	private Date modifyTime;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 保养提醒开关
	 */
	private int openCare;
	
	/**
	 * Leaves every int at 0 and every reference null.
	 */
	public Setting() {
		
	}
	
	/**
	 * createTime comes before modifyTime in this parameter list, the reverse of the field order.
	 * Both are Date, so swapping them still compiles and silently stores the wrong times.
	 */
	public Setting(Account account, int securitySound, int bookSound,
			int grabSound, int otherSound, int securityNotice, int bookNotice,
			int grabNotice, int otherNotice, int openCare, Date createTime, Date modifyTime) {
		super();
		this.account = account;
		this.securitySound = securitySound;
		this.bookSound = bookSound;
		this.grabSound = grabSound;
		this.otherSound = otherSound;
		this.securityNotice = securityNotice;
		this.bookNotice = bookNotice;
		this.grabNotice = grabNotice;
		this.otherNotice = otherNotice;
		// openCare follows otherNotice among the arguments, although its field is declared after
		// the two times.
		this.openCare = openCare;
		this.createTime = createTime;
		this.modifyTime = modifyTime;
	}




	public String getSetId() {
		return setId;
	}
	public void setSetId(String setId) {
		this.setId = setId;
	}
	public Account getAccount() {
		return account;
	}
	public void setAccount(Account account) {
		this.account = account;
	}
	public int getSecuritySound() {
		return securitySound;
	}
	public void setSecuritySound(int securitySound) {
		this.securitySound = securitySound;
	}
	public int getBookSound() {
		return bookSound;
	}
	public void setBookSound(int bookSound) {
		this.bookSound = bookSound;
	}
	public int getGrabSound() {
		return grabSound;
	}
	public void setGrabSound(int grabSound) {
		this.grabSound = grabSound;
	}
	public int getOtherSound() {
		return otherSound;
	}
	public void setOtherSound(int otherSound) {
		this.otherSound = otherSound;
	}
	public int getSecurityNotice() {
		return securityNotice;
	}
	public void setSecurityNotice(int securityNotice) {
		this.securityNotice = securityNotice;
	}
	public int getBookNotice() {
		return bookNotice;
	}
	public void setBookNotice(int bookNotice) {
		this.bookNotice = bookNotice;
	}
	public int getGrabNotice() {
		return grabNotice;
	}
	public void setGrabNotice(int grabNotice) {
		this.grabNotice = grabNotice;
	}
	public int getOtherNotice() {
		return otherNotice;
	}
	public void setOtherNotice(int otherNotice) {
		this.otherNotice = otherNotice;
	}
	/**
	 * openCare is a plain int; this class does not link it to any CarCare record.
	 */
	public int getOpenCare() {
		return openCare;
	}
	public void setOpenCare(int openCare) {
		this.openCare = openCare;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}
	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
	
}
