/*
 * Holds one entry of the list that getUserOrders returns. It carries both a numeric id and a
 * string order number, and the order number is what the per-order endpoints in FeedbackApi take in
 * their path. It is Serializable with plain accessors.
 */
package com.solvivik.smart.feedback.bean;

import java.io.Serializable;

public class UserOrderBean implements Serializable {
    private String createTime;
    private String description;
    private long id;
    private String orderKey;
    /**
     * Pass this value, not the id, to getOrderDetail, updateOrderStatus and replyToOrder.
     */
    private String orderNo;
    /**
     * The numeric status and statusName sit side by side with no mapping between them, so they
     * stay consistent only as delivered.
     */
    private int orderStatus;
    /**
     * The order type is a string, matching ProblemOrderVo's field of the same name.
     */
    private String orderType;
    private String statusName;

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }
}
