/*
 * Empty data type that adds only a serialization version to BaseVO.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 厂商
 *
 */
public class CarFactory extends BaseVO {
    private static final long serialVersionUID = 5083620841937250466L;

    public CarFactory() {
    }
}
