package com.solvivik.smart.feedback.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One ticket as getOrderDetail returns it: the first description with its pictures and time, the
 * replies in messageRecords, and the status (4 and 6 are the closed states).
 */
public class OrderDetailBean implements Serializable {
    private ArrayList<String> attachments;
    private String createTime;
    private String description;
    private List<OrderDetailItemBean> messageRecords;
    private int status;

    public ArrayList<String> getAttachments() {
        return attachments;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public List<OrderDetailItemBean> getMessageRecords() {
        return messageRecords;
    }

    public int getStatus() {
        return status;
    }
}
