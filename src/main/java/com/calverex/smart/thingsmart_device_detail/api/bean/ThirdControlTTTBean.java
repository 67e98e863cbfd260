package com.calverex.smart.thingsmart_device_detail.api.bean;

import java.util.Map;

/**
 * A third-party control in the form the panel side reads: attribute key and bit, icon, name, id,
 * the page to open, and every field of the cloud's entry as a map (json).
 */
public class ThirdControlTTTBean {
    private String attributeKey;
    private int attributeSign;
    private String iconUrl;
    private String name;
    private int id;
    private String url;
    private Map<String, Object> json;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String, Object> getJson() {
        return json;
    }

    public void setJson(Map<String, Object> json) {
        this.json = json;
    }
}
