/*
 * Base class for DAOs over BaseVO types. Every method is an overridable default that does nothing
 * and returns an empty list, false, 0 or -1. A subclass overrides only the operations it supports.
 * A caller of an unsupported operation gets that neutral value rather than an error.
 */
package com.sollelin.carlife.store.db.biz;

import com.sollelin.carlife.store.model.BaseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO基类
 *
 */
public abstract class BaseDao<E extends BaseVO> {


    /**
     * 按条件查询；子类未实现时返回空列表
     */
    public List<E> queryList(E t, List<E> vos) throws Exception {
        return new ArrayList<E>();
    }

    /**
     * 批量插入；子类未实现时不插入，返回 false
     */
    public boolean insertList(List<E> vos) throws Exception {
        return false;
    }

    /**
     * 把 itemidArr 对应的记录标记为已同步；子类未实现时返回 0（没有记录被修改）
     */
    public int updateSyncCompletedBatch(String itemidArr) {
        return 0;
    }

    /**
     * 插入一条记录，返回行号；子类未实现时返回 -1
     */
    public long insert(E t) throws Exception {
        return -1;
    }

    /**
     * 修改一条记录，返回修改的行数；子类未实现时返回 0
     */
    public int update(E t) throws Exception {
        return 0;
    }

    /**
     * 按条件删除；子类未实现时不删除，返回 false
     */
    public boolean delete(String condition) throws Exception {
        return false;
    }

    /**
     * 查询全部；子类未实现时返回空列表
     */
    public List<E> queryListAll() throws Exception {
        return new ArrayList<E>();
    }
}
