/*
 * Holds a shipping address for an exchange order: receiver, phone, region, detailed address and
 * postal code. All are nullable strings with no validation, and the class is Serializable, so it
 * can be written out with Java serialization.
 */
package com.solvivik.smart.bean;

import java.io.Serializable;

public class ExchangeGoodsBean implements Serializable {
    private String detailedAddress;
    private String phone;
    /**
     * Kept as a String, so leading zeros survive. Nothing checks its format.
     */
    private String postCode;//邮编
    private String receiver;
    private String shippingRegion;

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getShippingRegion() {
        return shippingRegion;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setShippingRegion(String shippingRegion) {
        this.shippingRegion = shippingRegion;
    }
}
