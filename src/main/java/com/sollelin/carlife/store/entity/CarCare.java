/*
 * Holds one care schedule for a driver, who is referenced only by a driverId string. It records
 * the care type, the mileage and date of the last care, the mileage and date intervals, and a
 * status. Only the implicit no-argument constructor exists, so an instance is filled through its
 * setters. Nothing here computes a next due mileage or date.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

import java.util.Date;

/**
 * 保养信息表
 *
 */
public class CarCare extends BaseVO {
	private static final long serialVersionUID = -7045533272270207895L;
	/**
	 * 保养id
	 */
	private String careId;
	/**
	 * 车主
	 */
	private String driverId;
	/**
	 * 保养类型
	 */
	private int careType;
	/**
	 * 上次保养公里数
	 */
	private double lastCareMileage;
	/**
	 * 保养公里间隔
	 */
	private double mileageInterval;
	/**
	 * 上次保养日期
	 */
	private Date lastCareDate;
	/**
	 * 保养日期间隔
	 */
	private Date dateInterval;
	/**
	 * 状态
	 */
	private int status;
	
	public String getCareId() {
		return careId;
	}
	public void setCareId(String careId) {
		this.careId = careId;
	}
	public String getDriverId() {
		return driverId;
	}
	public void setDriverId(String driverId) {
		this.driverId = driverId;
	}
	public int getCareType() {
		return careType;
	}
	public void setCareType(int careType) {
		this.careType = careType;
	}
	public double getLastCareMileage() {
		return lastCareMileage;
	}
	/**
	 * Both mileage fields are doubles and take any value; no range or sign is checked.
	 */
	public void setLastCareMileage(double lastCareMileage) {
		this.lastCareMileage = lastCareMileage;
	}
	public double getMileageInterval() {
		return mileageInterval;
	}
	public void setMileageInterval(double mileageInterval) {
		this.mileageInterval = mileageInterval;
	}
	public Date getLastCareDate() {
		return lastCareDate;
	}
	public void setLastCareDate(Date lastCareDate) {
		this.lastCareDate = lastCareDate;
	}
	public Date getDateInterval() {
		return dateInterval;
	}
	/**
	 * dateInterval holds a Date object, which is stored and returned as is.
	 */
	public void setDateInterval(Date dateInterval) {
		this.dateInterval = dateInterval;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
