/*
 * Holds three strings for one entry, a name, a hint and a value, with no logic. The value is kept
 * as text, so any numeric use needs parsing by the caller.
 */
package com.solvivik.smart.bean;

import java.io.Serializable;

public class IntegralPopBean implements Serializable {
    private String name;
    private String strHint;
    private String value;

    public String getName() {
        return name;
    }

    public String getStrHint() {
        return strHint;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStrHint(String strHint) {
        this.strHint = strHint;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
