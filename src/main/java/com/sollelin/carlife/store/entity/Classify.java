/*
 * Empty data type that adds only a serialization version to BaseVO.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 分类
 *
 */
public class Classify extends BaseVO {
    private static final long serialVersionUID = -8914276123390581042L;

    public Classify() {
    }
}
