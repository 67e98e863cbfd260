/*
 * Holds one message of an order's detail: its text, attachment list, send time, sender type and
 * sender id. It is Serializable and has only plain getters and setters, with no validation.
 */
package com.solvivik.smart.feedback.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailItemBean implements Serializable {
    /**
     * The list is stored and returned by reference, so changes made through the getter's result
     * change this bean.
     */
    private List<String> attachments;
    private String content;
    /**
     * The send time is kept as raw text and is not parsed here.
     */
    private String sendTime;
    private String sendType;
    private String sendUserId;

    public List<String> getAttachments() {
        return attachments;
    }

    public String getContent() {
        return content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSendType() {
        return sendType;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }
}
