/*
 * Describes a car brand: its id, code, name, owning CarFactory and modify time, plus two child
 * lists of CarSeries and Car. The lists start as empty ArrayLists, so a brand built with the
 * no-argument or id-only constructor can be iterated without a null check. The full constructor
 * and the list setters replace them with whatever list is passed, including null.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 品牌表
 *
 */
public class CarBrand extends BaseVO {
	private static final long serialVersionUID = -8425169351980377182L;
	/**
	 * 品牌id
	 */
	private String brandId;
	/**
	 * 所属厂商
	 */
	private CarFactory carFactory;
	/**
	 * 品牌编码
	 */
	private String brandCode;
	/**
	 * 品牌名称
	 */
	private String brandName;
	
	private Date modifyTime;
	/**
	 * 车系列
	 */
	private List<CarSeries> carSerieses = new ArrayList<CarSeries>(0);
	/**
	 * 车型
	 */
	private List<Car> cars = new ArrayList<Car>(0);

	public CarBrand(){}
	/**
	 * The id-only constructor is what Car's short constructor uses to stand for a brand known only
	 * by its id; every other field stays at its default.
	 */
	public CarBrand(String brandId) {
		this.brandId = brandId;
	}
	
	public CarBrand(String brandId, CarFactory carFactory, String brandCode,
			String brandName, Date modifyTime, List<CarSeries> carSerieses,
			List<Car> cars) {
		this.brandId = brandId;
		this.carFactory = carFactory;
		this.brandCode = brandCode;
		this.brandName = brandName;
		this.modifyTime = modifyTime;
		// Keeps the caller's list objects themselves, so adding to them elsewhere changes this
		// brand's children.
		this.carSerieses = carSerieses;
		this.cars = cars;
	}

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public CarFactory getCarFactory() {
		return carFactory;
	}

	public void setCarFactory(CarFactory carFactory) {
		this.carFactory = carFactory;
	}

	public String getBrandCode() {
		return brandCode;
	}

	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public List<CarSeries> getCarSerieses() {
		return carSerieses;
	}

	public void setCarSerieses(List<CarSeries> carSerieses) {
		this.carSerieses = carSerieses;
	}

	/**
	 * Returns the live list, so adding to it changes this brand's cars directly.
	 */
	public List<Car> getCars() {
		return cars;
	}

	public void setCars(List<Car> cars) {
		this.cars = cars;
	}

	
}
