/*
 * Mutable holder for a user's profile plus app and device details, with a getter and setter for
 * each of its fourteen fields and no validation.
 */
package com.solvivik.smart.apibean;

/**
 * User profile and client details sent to the backend (users/sync).
 */
public class UserInfoVo {
    private String userId;
    private String userName;
    private String nickname;
    private String email;
    /**
     * gender is the only primitive field: it reads 0 until set, while every other field reads
     * null.
     */
    private int gender;
    /**
     * birthday is a String here, whereas AppUserinfoUpdateVo keeps it as a long; neither class
     * converts between the two.
     */
    private String birthday;
    private String country;
    private String regionCode;
    /**
     * Stored as given; nothing here checks that the id names a real time zone.
     */
    private String timezoneId;
    /**
     * appVersion, osName, osVersion and model are plain Strings filled by the caller; the class
     * does not read them from the system.
     */
    private String appVersion;
    private String osName;
    private String osVersion;
    private String model;
    /**
     * Shared with DeviceVo, which has a field of the same name and type.
     */
    private String iotPlatform;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getIotPlatform() {
        return iotPlatform;
    }

    public void setIotPlatform(String iotPlatform) {
        this.iotPlatform = iotPlatform;
    }
}
