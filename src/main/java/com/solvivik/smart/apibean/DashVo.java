/*
 * Serializable bean holding an attribute id, a type string and a long count behind plain getters
 * and setters. No value is checked when it is set.
 */
package com.solvivik.smart.apibean;

import java.io.Serializable;

public class DashVo implements Serializable {
    private String attributeId;
    /**
     * A primitive, so it reads as 0 until setNumber is called.
     */
    private long number;
    private String type;

    public String getAttributeId() {
        return attributeId;
    }

    public long getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public void setAttributeId(String attributeId) {
        this.attributeId = attributeId;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setType(String type) {
        this.type = type;
    }
}
