/*
 * Describes one car: its id, name and photo, links to its CarSeries, CarBrand and CarModel, an
 * optional CarTerminal, and a modify time. There is no no-argument constructor, so every Car is
 * made through one of the two constructors. The short one builds id-only placeholder objects for
 * series, brand and model, while the long one takes fully built objects. Getters and setters pass
 * references straight through.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

import java.util.Date;

/**
 * 车型表
 *
 */
public class Car extends BaseVO {
	private static final long serialVersionUID = 8181204384014202582L;
	/**
	 * 车型id
	 */
	private String carId;
	
	/**
	 * 所属系列
	 */
	private CarSeries carSeries;
	/**
	 * 所属品牌
	 */
	private CarBrand carBrand;
	/**
	 * 车载绑定
	 */
	private CarTerminal carTerminal;
	/**
	 * 所属车型
	 */
	private CarModel carModel;
	/**
	 * 车型照片
	 */
	private String carPhoto;
	/**
	 * 车型名称
	 */
	private String carName;
	
	
	
	private Date modifyTime;
	
	
	/**
	 * Wraps each id string in a new CarSeries, CarBrand or CarModel through their id-only
	 * constructors. The three links are therefore non-null after this constructor, even when an id
	 * is null. carTerminal and modifyTime are left null.
	 */
	public Car(String carId, String carSeriesId, String carBrandId, String carModelId, String carPhoto, String carName) {
		this.carId = carId;
		this.carSeries = new CarSeries(carSeriesId);
		this.carBrand = new CarBrand(carBrandId);
		this.carModel = new CarModel(carModelId);
		this.carPhoto = carPhoto;
		this.carName = carName;
	}
	
	/**
	 * Stores the related objects exactly as given, so any of them, carTerminal included, may be
	 * null.
	 */
	public Car(String carId, CarSeries carSeries, CarBrand carBrand,
			CarTerminal carTerminal, CarModel carModel, String carPhoto,
			String carName, Date modifyTime) {
		this.carId = carId;
		this.carSeries = carSeries;
		this.carBrand = carBrand;
		this.carTerminal = carTerminal;
		this.carModel = carModel;
		this.carPhoto = carPhoto;
		this.carName = carName;
		this.modifyTime = modifyTime;
	}

	public String getCarId() {
		return carId;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public CarSeries getCarSeries() {
		return carSeries;
	}

	public void setCarSeries(CarSeries carSeries) {
		this.carSeries = carSeries;
	}

	public CarBrand getCarBrand() {
		return carBrand;
	}

	public void setCarBrand(CarBrand carBrand) {
		this.carBrand = carBrand;
	}

	public CarTerminal getCarTerminal() {
		return carTerminal;
	}

	public void setCarTerminal(CarTerminal carTerminal) {
		this.carTerminal = carTerminal;
	}

	public CarModel getCarModel() {
		return carModel;
	}

	public void setCarModel(CarModel carModel) {
		this.carModel = carModel;
	}

	public String getCarPhoto() {
		return carPhoto;
	}

	public void setCarPhoto(String carPhoto) {
		this.carPhoto = carPhoto;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	
}
