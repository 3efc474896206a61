package com.sollelin.carlife.store.db.biz;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * DAO基类
 *
 */
public abstract class BaseDao<E extends BaseVO> {

}
