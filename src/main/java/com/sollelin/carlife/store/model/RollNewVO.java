/*
 * A scrolling-news item built through its three setters: title, picture address and resourceLoc.
 * It has no getters, so nothing in this class exposes the fields once they are set.
 */
package com.sollelin.carlife.store.model;

/**
 * 滚动新闻
 *
 */
public class RollNewVO extends BaseVO {
    private static final long serialVersionUID = 5290683347120174618L;
    /**
     * 标题
     */
    private String title;
    /**
     * 图片地址
     */
    private String picUrl;
    /**
     * 新闻id
     */
    private String resourceLoc;

    public RollNewVO() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setResourceLoc(String resourceLoc) {
        this.resourceLoc = resourceLoc;
    }
}
