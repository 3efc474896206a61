package com.sollelin.carlife.store.http;

import hprose.common.HproseCallback1;
import hprose.common.HproseErrorEvent;

/**
 * 远程调用回调：handler(T) 收到结果，handler(String, Throwable) 收到错误
 *
 */
public abstract class CarLifeCallback<T> implements HproseCallback1<T>, HproseErrorEvent {

    /**
     * 调用成功，result 为远程方法的返回值
     */
    @Override
    public abstract void handler(T result);

    /**
     * 调用失败，name 为远程方法名
     */
    @Override
    public abstract void handler(String name, Throwable e);
}
