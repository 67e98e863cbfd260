package com.solvivik.smart.feedback.bean;

import java.io.Serializable;

/**
 * A ticket type: the shown name and the value sent as the order's type key.
 */
public class OrderTypeBean implements Serializable {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
