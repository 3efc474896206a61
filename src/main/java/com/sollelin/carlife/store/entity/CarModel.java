/*
 * Describes a car model with its id, name, modify time, owning CarSeries, a series id string and a
 * list of Cars. There are three constructors: an id-only one used by Car, a full one that takes a
 * CarSeries object, and a short one that records the series only by serieId. The cars list starts
 * empty unless the full constructor replaces it.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 车型表
 *
 */
public class CarModel extends BaseVO {
	private static final long serialVersionUID = 6421909034120791084L;
	/**
	 * 车型id
	 */
	private String modelId;
	/**
	 * 所属系列
	 */
	private CarSeries carSeries;
	/**
	 * 车型名称
	 */
	private String model;
	/**
	 * 编辑时间
	 */
	private Date modifyTime;
	/**
	 * 所属汽车
	 */
	private List<Car> cars = new ArrayList<Car>(0);
	
	/**
	 * serieId is declared below these accessors; in Java, field order does not affect access, so
	 * this getter works like the others.
	 */
	public String getSerieId() {
		return serieId;
	}
	public void setSerieId(String serieId) {
		this.serieId = serieId;
	}

	/**
	 * 所属系列id
	 */
	private String serieId;
	
	
	/**
	 * Leaves everything but modelId at its default, except that cars keeps its empty starting
	 * list.
	 */
	public CarModel(String modelId){
		this.modelId = modelId;
	}
	
	public CarModel(String modelId, CarSeries carSeries, String model,
			Date modifyTime, List<Car> cars) {
		this.modelId = modelId;
		this.carSeries = carSeries;
		this.model = model;
		this.modifyTime = modifyTime;
		this.cars = cars;
	}

	/**
	 * Sets serieId instead of carSeries. Callers using this constructor read the series through
	 * getSerieId(), while getCarSeries() returns null.
	 */
	public CarModel(String modelId, String serieId, String model) {
		this.modelId = modelId;
		this.model = model;
		this.serieId = serieId;
	}

	public String getModelId() {
		return modelId;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public CarSeries getCarSeries() {
		return carSeries;
	}

	public void setCarSeries(CarSeries carSeries) {
		this.carSeries = carSeries;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public List<Car> getCars() {
		return cars;
	}

	public void setCars(List<Car> cars) {
		this.cars = cars;
	}
	
}
