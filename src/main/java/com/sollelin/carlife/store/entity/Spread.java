/*
 * Holds one posted notice of something looked for or offered: its id, the posting Account, a
 * classification, the platform it was posted on, and contact details. Only the implicit
 * no-argument constructor exists, so every field starts null or zero and is set through setters.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 发布信息（寻找、提供）
 *
 */
public class Spread extends BaseVO {
	private static final long serialVersionUID = 1030580818434527429L;
	/**
	 * 信息ID
	 */
	private String spreadId;
	/**
	 * 车主
	 */
	private Account account;
	/**
	 * 所属分类 
	 */
	private Classify classifyId;
	/**
	 * 信息发布的平台
	 */
	private int spreadPlatform;
	/**
	 * 联系方式
	 */
	private String contact;

	public String getSpreadId() {
		return spreadId;
	}
	
	public void setSpreadId(String spreadId) {
		this.spreadId = spreadId;
	}
	
	public Account getAccount() {
		return account;
	}
	
	public void setAccount(Account account) {
		this.account = account;
	}
	
	/**
	 * Returns the Classify object itself, not a string id.
	 */
	public Classify getClassifyId() {
		return classifyId;
	}
	
	public void setClassifyId(Classify classifyId) {
		this.classifyId = classifyId;
	}
	
	public int getSpreadPlatform() {
		return spreadPlatform;
	}
	
	public void setSpreadPlatform(int spreadPlatform) {
		this.spreadPlatform = spreadPlatform;
	}

	/**
	 * contact is a free-form string; no format is checked.
	 */
	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}
}
