/*
 * Read-only activity type: both fields have getters only, and nothing in the class assigns them.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 活动类型
 *
 */
public class ActiveType extends BaseVO {
    private static final long serialVersionUID = -2870125316448405137L;
    /**
     * 类型id（为空表示未选择类型）
     */
    private String typeId;
    /**
     * 类型名称
     */
    private String typeName;

    public ActiveType() {
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
