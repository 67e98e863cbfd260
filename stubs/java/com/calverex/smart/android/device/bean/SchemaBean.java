/*
 * Stand-in for the device-cloud SDK: the description of one data point (dp) of a product: id (the dp id as text, e.g. "1"), code
 * (e.g. "switch"), schemaType (bool, value, enum, string, raw or bitmap), mode (rw, ro or wr) and
 * property (a JSON object with the range or the enum values).
 */
package com.calverex.smart.android.device.bean;

public class SchemaBean {
    private String id;
    private String code;
    private String name;
    private String type = "obj";
    private String schemaType;
    private String mode = "rw";
    private String property;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSchemaType() {
        return schemaType;
    }

    public void setSchemaType(String schemaType) {
        this.schemaType = schemaType;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    @Override
    public String toString() {
        return "SchemaBean{id='" + id + "', code='" + code + "', schemaType='" + schemaType + "', mode='" + mode + "'}";
    }
}
