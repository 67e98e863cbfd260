/*
 * Plain holder for one shop site: a country or region name, which also serves as the shop's
 * country parameter, and a flag image address, with a getter and setter for each.
 */
package com.solvivik.smart.shop.bean;

/**
 * 商城站点（国家/地区）
 */
public class SiteBean {
    /**
     * 国家或地区名称，也是商城接口的 country 参数
     */
    private String country;
    /**
     * 国旗图片地址
     */
    private String imgUrl;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
