/*
 * Holds one entry of platform agreement text: an id, a type, content, a status, a level and a link
 * to a parent TOS, so entries can be chained upward. There is no no-argument constructor. The
 * type-only constructor leaves every other field at its default, and the full constructor sets
 * them all at once.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 平台协议资料实体类
 *
 */
public class TOS extends BaseVO {
	private static final long serialVersionUID = -8403439157518681636L;
	/**
	 * 协议信息ID
	 */
	private String tosId;
	
	/**
	 * 上级信息
	 */
	private TOS tOS;
	
	/**
	 * 协议类型
	 */
	private int tosType;
	
	/**
	 * 协议内容
	 */
	private String tosContent;
	
	/**
	 * 状态
	 */
	private int status;
	
	/**
	 * 层级
	 */
	private int level;

	/**
	 * Sets only tosType, which leaves id, parent and content null and status and level at 0.
	 */
	public TOS(int tosType) {
		super();
		this.tosType = tosType;
	}

	/**
	 * tOS may be null for a top-level entry. level is stored as given and not derived from the
	 * parent's level.
	 */
	public TOS(String tosId, TOS tOS, int tosType, String tosContent,
			int status, int level) {
		super();
		this.tosId = tosId;
		this.tOS = tOS;
		this.tosType = tosType;
		this.tosContent = tosContent;
		this.status = status;
		this.level = level;
	}

	public String getTosId() {
		return tosId;
	}

	public void setTosId(String tosId) {
		this.tosId = tosId;
	}

	/**
	 * Returns the parent entry; calling it again on each result walks up the chain until null.
	 */
	public TOS gettOS() {
		return tOS;
	}

	public void settOS(TOS tOS) {
		this.tOS = tOS;
	}

	public int getTosType() {
		return tosType;
	}

	public void setTosType(int tosType) {
		this.tosType = tosType;
	}

	
	public String getTosContent() {
		return tosContent;
	}

	public void setTosContent(String tosContent) {
		this.tosContent = tosContent;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
	
	
}
