/*
 * Help entry. The id can be read and set, the type can only be set, and the title and content can
 * only be read, so nothing in the class assigns those two.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 帮助
 *
 */
public class Help extends BaseVO {
    private static final long serialVersionUID = -6088432716283561982L;
    /**
     * 帮助id
     */
    private String helpId;
    /**
     * 帮助类型
     */
    private int helpType;
    /**
     * 标题
     */
    private String helpTitle;
    /**
     * 内容
     */
    private String helpContent;

    public Help() {
    }

    public String getHelpId() {
        return helpId;
    }

    public void setHelpId(String helpId) {
        this.helpId = helpId;
    }

    public void setHelpType(int helpType) {
        this.helpType = helpType;
    }

    public String getHelpTitle() {
        return helpTitle;
    }

    public String getHelpContent() {
        return helpContent;
    }
}
