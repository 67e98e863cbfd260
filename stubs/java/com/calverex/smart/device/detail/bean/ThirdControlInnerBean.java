/*
 * Stand-in for the device-cloud SDK: a third-party control (voice assistant, ...) as the cloud
 * lists it: its id, the device attribute bit it needs (attributeSign), icon, name (remark), page
 * and whether the page needs the app's parameters appended (isNeedDeal).
 */
package com.calverex.smart.device.detail.bean;

public class ThirdControlInnerBean {
    private int id;
    private String attributeKey;
    private int attributeSign;
    private String iconV2;
    private String remark;
    private String url;
    private boolean isNeedDeal;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAttributeKey() {
        return attributeKey;
    }

    public void setAttributeKey(String attributeKey) {
        this.attributeKey = attributeKey;
    }

    public int getAttributeSign() {
        return attributeSign;
    }

    public void setAttributeSign(int attributeSign) {
        this.attributeSign = attributeSign;
    }

    public String getIconV2() {
        return iconV2;
    }

    public void setIconV2(String iconV2) {
        this.iconV2 = iconV2;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIsNeedDeal() {
        return isNeedDeal;
    }

    public void setIsNeedDeal(boolean isNeedDeal) {
        this.isNeedDeal = isNeedDeal;
    }
}
