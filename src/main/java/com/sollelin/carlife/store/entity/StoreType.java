/*
 * A store category whose five fields are set only through the full constructor or field-level
 * deserialization, since it has no setters. CarLifeClient.getStoreTypeList delivers a list of
 * these, and StoreScopeBusiness pairs one with a store.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 维修店类型
 *
 */
public class StoreType extends BaseVO {
    private static final long serialVersionUID = 1529864307154283760L;
    /**
     * 类型id
     */
    private String typeId;
    /**
     * 类型编码
     */
    private String typeCode;
    /**
     * 类型名称
     */
    private String typeName;
    /**
     * 备注
     */
    private String remark;
    /**
     * 状态（2 = 不可选）
     */
    private int status;

    public StoreType() {
    }

    public StoreType(String typeId, String typeCode, String typeName, String remark, int status) {
        this.typeId = typeId;
        this.typeCode = typeCode;
        this.typeName = typeName;
        this.remark = remark;
        this.status = status;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Per the field note, 2 marks a type that cannot be selected; no other value is interpreted
     * here, and nothing limits the range.
     */
    public int getStatus() {
        return status;
    }
}
