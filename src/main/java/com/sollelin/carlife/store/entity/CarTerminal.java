/*
 * Links an in-car terminal, known by terminalId and its number sn, to the Driver who owns it. A
 * Car may point to one of these.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 终端实体类
 *
 */
public class CarTerminal extends BaseVO {
	private static final long serialVersionUID = -8805210352820895806L;
	/**
	 * 终端特征码
	 */
	private String terminalId;
	/**
	 * 终端号
	 */
	private String sn;
	/**
	 * 所属人
	 */
	private Driver driver;
	
	
	/**
	 * Leaves all three fields null so that they can be filled through the setters.
	 */
	public CarTerminal() {}

	/**
	 * Stores the Driver reference as given, with no null check.
	 */
	public CarTerminal(String terminalId, String sn, Driver driver) {
		this.terminalId = terminalId;
		this.sn = sn;
		this.driver = driver;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public Driver getDriver() {
		return driver;
	}

	public void setDriver(Driver driver) {
		this.driver = driver;
	}
	
	
}
