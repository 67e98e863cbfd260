/*
 * Stand-in for the device-cloud SDK: the signed-in user. username is the account: an e-mail
 * address, or "countryCode-phone" for a phone account. userType is 1 for a registered account and
 * 8 for a tourist (anonymous) account that has not been completed yet.
 */
package com.calverex.smart.android.user.bean;

public class User {
    public static final int TYPE_ACCOUNT = 1;
    public static final int TYPE_TOURIST = 8;

    private String uid;
    private String sid;
    private String username;
    private String nickName;
    private String email;
    private String mobile;
    private String phoneCode;
    private String headPic;
    private String timezoneId;
    private int tempUnit = 1;
    private int userType = TYPE_ACCOUNT;
    private Domain domain = new Domain();

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    /** 1 for Celsius, 2 for Fahrenheit (TempUnitEnum.getType()). */
    public int getTempUnit() {
        return tempUnit;
    }

    public void setTempUnit(int tempUnit) {
        this.tempUnit = tempUnit;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "User{uid='" + uid + "', username='" + username + "', nickName='" + nickName
                + "', phoneCode='" + phoneCode + "', timezoneId='" + timezoneId + "', userType=" + userType + "}";
    }
}
