/*
 * Empty data type that adds only a serialization version to BaseVO.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 车主
 *
 */
public class Driver extends BaseVO {
    private static final long serialVersionUID = 2736187045592043719L;

    public Driver() {
    }
}
