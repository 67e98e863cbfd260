package com.solvivik.smart.bean;

/**
 * A suggested question in the support chat: the text shown (name) and the value sent.
 */
public class SupportFAQListBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
