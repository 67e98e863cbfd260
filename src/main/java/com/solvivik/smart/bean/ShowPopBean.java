/*
 * Holds the content of one popup: title, content, image URL, button text, coupon text, jump link
 * and template id, keyed by a long id. toString lists every field on one line.
 */
package com.solvivik.smart.bean;

public class ShowPopBean {
    private String btnText;
    private String content;
    private String couponText;
    private long id;
    private String imgUrl;
    private String jumpLink;
    private String templateId;
    private String title;

    public String getBtnText() {
        return btnText;
    }

    public String getContent() {
        return content;
    }

    public String getCouponText() {
        return couponText;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCouponText(String couponText) {
        this.couponText = couponText;
    }

    /**
     * This int overload widens its argument to long, so setId(5) and the long overload setId(5L)
     * store the same value.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // The output starts with the literal "pu{" and lists fields in a different order from
        // their declarations. Null strings print as null inside quotes, for example title='null'.
        return "pu{" +
                "content='" + content + '\'' +
                ", id=" + id +
                ", jumpLink='" + jumpLink + '\'' +
                ", title='" + title + '\'' +
                ", templateId='" + templateId + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", btnText='" + btnText + '\'' +
                ", couponText='" + couponText + '\'' +
                '}';
    }

    public void setId(long id) {
        this.id = id;
    }
}
