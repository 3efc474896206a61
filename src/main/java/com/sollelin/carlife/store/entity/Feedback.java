/*
 * Write-only feedback payload: the setters fill in the submitting account, the text and the
 * contact, and the class exposes no getters.
 */
package com.sollelin.carlife.store.entity;

import com.sollelin.carlife.store.model.BaseVO;

/**
 * 意见反馈
 *
 */
public class Feedback extends BaseVO {
    private static final long serialVersionUID = 7415398822674037316L;
    /**
     * 反馈人
     */
    private Account account;
    /**
     * 反馈内容
     */
    private String feedbackInfo;
    /**
     * 联系方式
     */
    private String contact;

    public Feedback() {
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setFeedbackInfo(String feedbackInfo) {
        this.feedbackInfo = feedbackInfo;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
