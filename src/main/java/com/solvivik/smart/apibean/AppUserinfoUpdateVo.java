/*
 * Mutable holder for a profile edit, with a plain getter and setter for each field and no checks
 * or conversions.
 */
package com.solvivik.smart.apibean;

/**
 * Profile changes sent to the backend (users/edit). birthday is in epoch milliseconds.
 */
public class AppUserinfoUpdateVo {
    private String nickName;
    private String avatar;
    /**
     * gender and birthday default to 0 if their setters are never called; unlike the String
     * fields, they can never be null.
     */
    private int gender;
    private long birthday;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }
}
