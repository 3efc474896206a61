/*
 * A city entry pairing a numeric id with a display name, both writable through setters; the id is
 * an int, unlike the String ids of the other value classes.
 */
package com.sollelin.carlife.store.model;

/**
 * 城市
 *
 */
public class CityModel extends BaseVO {
    private static final long serialVersionUID = 8125403363176392704L;
    /**
     * 城市id
     */
    private int id;
    /**
     * 城市名称
     */
    private String cityName;

    public CityModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
