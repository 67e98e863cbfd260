/*
 * Stand-in for the device-cloud SDK: the region an account belongs to.
 */
package com.calverex.smart.android.user.bean;

public class Domain {
    private String regionCode;

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    @Override
    public String toString() {
        return "Domain{regionCode='" + regionCode + "'}";
    }
}
