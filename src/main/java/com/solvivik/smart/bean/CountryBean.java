package com.solvivik.smart.bean;

/**
 * A country or region of the country list: ISO code, name, phone code, the service region, and
 * an optional string to sort and index it by (matchingStr).
 */
public class CountryBean {
    private String countryCode;
    private String countryName;
    private String phoneCode;
    private String region;
    private String matchingStr;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getMatchingStr() {
        return matchingStr;
    }

    public void setMatchingStr(String matchingStr) {
        this.matchingStr = matchingStr;
    }
}
