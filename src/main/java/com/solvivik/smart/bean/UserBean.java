package com.solvivik.smart.bean;

/**
 * Profile of the logged-in user as the app keeps it: saved in shared preferences as JSON
 * (Constant.userBean, Constant.registerUserBean) and sent to the backend.
 */
public class UserBean {
    private String nickName;
    /** Account name: phone number or e-mail. */
    private String mobile;
    /** Avatar URL. */
    private String headImg;
    private String country;
    /** Phone country code. */
    private String regionCode;
    /** 0 unknown, 1 male, 2 female. */
    private int sex;
    private String birthday;
    private String timezoneId;
    /** Uid of the device-cloud account. */
    private String tyUid;
    /** Backend session token. */
    private String token;
    /** Backend user id. */
    private String userId;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getTyUid() {
        return tyUid;
    }

    public void setTyUid(String tyUid) {
        this.tyUid = tyUid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
