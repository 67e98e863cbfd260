/*
 * Carries the body that submitProblemOrder posts to create a support order. The fields are a
 * description, attachments, device id, contact email, shop order number, time of occurrence and
 * order type. It is Serializable and has plain accessors that do no checking, so any validation
 * must happen before sending.
 */
package com.solvivik.smart.feedback.bean;

import java.io.Serializable;

public class ProblemOrderVo implements Serializable {
    /**
     * The array is stored by reference, so later changes to it show up in the object that is sent.
     */
    private String[] attachments;
    private String description;
    private String devId;
    /**
     * The email is not checked for format here.
     */
    private String email;
    private String mallOrderNo;
    /**
     * The time is a free-form string, and no format is enforced here.
     */
    private String occurrenceTime;
    /**
     * The order type is stored as a string, so callers must convert whatever type identifier they
     * hold.
     */
    private String orderType;

    public String[] getAttachments() {
        return attachments;
    }

    public String getDescription() {
        return description;
    }

    public String getDevId() {
        return devId;
    }

    public String getEmail() {
        return email;
    }

    public String getMallOrderNo() {
        return mallOrderNo;
    }

    public String getOccurrenceTime() {
        return occurrenceTime;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMallOrderNo(String mallOrderNo) {
        this.mallOrderNo = mallOrderNo;
    }

    public void setOccurrenceTime(String occurrenceTime) {
        this.occurrenceTime = occurrenceTime;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
