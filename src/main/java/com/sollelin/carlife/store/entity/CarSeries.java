/*
 * Carries only a series id, set through the constructor; the class offers no getter or setter for
 * it.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 车系
 *
 */
public class CarSeries extends BaseVO {
    private static final long serialVersionUID = -3345790231458102247L;
    /**
     * 车系id
     */
    private String seriesId;

    public CarSeries() {
    }

    public CarSeries(String seriesId) {
        this.seriesId = seriesId;
    }
}
