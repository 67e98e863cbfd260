/*
 * Serializable bean holding a long goods id and five strings: tenant id, consignee, consignee
 * phone, address and uuid. Each is set and read through a plain accessor, and the class itself
 * neither checks nor requires any of them.
 */
package com.solvivik.smart.apibean;

import java.io.Serializable;

public class ExchangeGoodsRequest implements Serializable {
    /**
     * A primitive, so an unset id reads as 0, while the unset string fields read as null.
     */
    private long goodsId;
    private String tenantId;
    private String consignee;
    private String consigneePhone;
    private String address;
    private String uuid;

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneePhone() {
        return consigneePhone;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setConsigneePhone(String consigneePhone) {
        this.consigneePhone = consigneePhone;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
