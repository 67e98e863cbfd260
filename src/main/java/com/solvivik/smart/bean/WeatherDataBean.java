package com.solvivik.smart.bean;

/**
 * One entry of a home's location dashboard (temperature, humidity, air quality, ...), as parsed
 * from the dashboard list. fieldName names the measure ("temp" for the temperature); value and
 * unit are shown joined.
 */
public class WeatherDataBean {

    private String fieldName;
    private String name;
    private String value;
    private String unit;
    private String icon;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
