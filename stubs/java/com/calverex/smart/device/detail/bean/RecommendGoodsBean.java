/*
 * Stand-in for the device-cloud SDK: whether the shop sells goods for a product on a site, and the
 * page that shows them.
 */
package com.calverex.smart.device.detail.bean;

public class RecommendGoodsBean {
    private boolean support;
    private String url;

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
