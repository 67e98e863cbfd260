package com.solvivik.smart.bean;

/**
 * User record of the backend (users/getInfoByUserId).
 */
public class MyFeUserInfoBean {
    private String uuid;
    private String userName;
    private String email;
    /** 0 unknown, 1 male, 2 female. */
    private int gender;
    /** Birthday as epoch milliseconds, in text. */
    private String birthday;

    public String getUuid() {
        return uuid;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }
}
