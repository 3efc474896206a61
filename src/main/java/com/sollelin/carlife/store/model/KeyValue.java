/*
 * An immutable string pair, since it has no setters; CarLifeClient.initSync sends a list of these
 * to the server as its first argument.
 */
package com.sollelin.carlife.store.model;

/**
 * 键值对
 *
 */
public class KeyValue extends BaseVO {
    private static final long serialVersionUID = -1503946278011827369L;
    private String key;
    private String value;

    public KeyValue() {
    }

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
