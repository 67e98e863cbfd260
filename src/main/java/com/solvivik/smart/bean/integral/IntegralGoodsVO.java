/*
 * Describes one item in the integral goods list. It covers name, description, images and the
 * integral price, plus the stock and exchange counts and the consignee's address details. It is a
 * plain Serializable holder with direct getters and setters.
 */
package com.solvivik.smart.bean.integral;

import java.io.Serializable;

public class IntegralGoodsVO implements Serializable {
    private String address;
    /**
     * changeNum, goodsNum and integralNum are primitive longs, so each reads 0 when missing rather
     * than null.
     */
    private long changeNum;
    private String consignee;
    private String consigneePhone;
    private String goodsDesc;
    private long goodsNum;
    /**
     * A Long and the only boxed numeric field here, so it is null until set.
     */
    private Long id;
    /**
     * One String, stored and returned exactly as given; nothing here splits or parses it.
     */
    private String images;
    private long integralNum;
    private String name;

    public String getAddress() {
        return address;
    }

    public long getChangeNum() {
        return changeNum;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public long getGoodsNum() {
        return goodsNum;
    }

    public Long getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public long getIntegralNum() {
        return integralNum;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setChangeNum(long changeNum) {
        this.changeNum = changeNum;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsNum(long goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIntegralNum(long integralNum) {
        this.integralNum = integralNum;
    }

    public void setName(String name) {
        this.name = name;
    }
}
