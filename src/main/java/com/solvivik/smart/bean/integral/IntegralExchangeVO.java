/*
 * Holds the details of one exchange order. These cover the goods (id, name, image), the integral
 * amount spent, and the consignee's name, phone and address. It also keeps the exchange and
 * delivery times, an express order number and an order status. It is a plain Serializable holder
 * whose getters and setters store and return values with no checks or conversion.
 */
package com.solvivik.smart.bean.integral;

import java.io.Serializable;

/**
 * 兑换记录
 */
public class IntegralExchangeVO implements Serializable {
    private String address;
    /**
     * The exchange and delivery times are kept as plain strings, with no parsing or format check
     * here.
     */
    private String changeTime;
    private String consignee;
    private String consigneePhone;
    private String deliveryTime;
    private String expressOrder;
    /**
     * A nullable Long, like id, so a missing value reads null rather than 0.
     */
    private Long goodsId;
    private String goodsImg;
    private String goodsName;
    private Long id;
    /**
     * A primitive long, so an absent amount reads 0 instead of null, unlike the boxed goodsId, id
     * and orderStatus.
     */
    private long integral;
    /**
     * An Integer that stays null when unset. Its numeric codes are not interpreted anywhere in
     * this class.
     */
    private Integer orderStatus;

    public String getAddress() {
        return address;
    }

    public String getChangeTime() {
        return changeTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getExpressOrder() {
        return expressOrder;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Long getId() {
        return id;
    }

    public long getIntegral() {
        return integral;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setExpressOrder(String expressOrder) {
        this.expressOrder = expressOrder;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }
}
