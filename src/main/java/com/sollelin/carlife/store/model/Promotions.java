/*
 * Serializable holder for one promotion's title, date, image URL and content, all kept as plain
 * strings with no parsing or checking; each getter returns what its setter last stored, or null if
 * it was never set.
 */
package com.sollelin.carlife.store.model;

public class Promotions extends BaseVO {

    private static final long serialVersionUID = 1996065425611789398L;
    private String act_title;
    /**
     * Kept as text, so its format is whatever the caller supplies.
     */
    private String act_date;
    private String act_img_url;
    private String act_content;

    public String getAct_title() {
        return act_title;
    }

    public void setAct_title(String act_title) {
        this.act_title = act_title;
    }

    public String getAct_date() {
        return act_date;
    }

    public void setAct_date(String act_date) {
        this.act_date = act_date;
    }

    public String getAct_img_url() {
        return act_img_url;
    }

    public void setAct_img_url(String act_img_url) {
        this.act_img_url = act_img_url;
    }

    public String getAct_content() {
        return act_content;
    }

    public void setAct_content(String act_content) {
        this.act_content = act_content;
    }

}
