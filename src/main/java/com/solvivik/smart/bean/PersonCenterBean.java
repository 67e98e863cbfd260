/*
 * Holds header data for one user profile: nickname, avatar, a target uuid, and two boxed flags,
 * isFollow and isMy.
 */
package com.solvivik.smart.bean;

import java.io.Serializable;

public class PersonCenterBean implements Serializable {

    private Boolean isFollow;
    private Boolean isMy;
    private String toUuid;
    private String userAvatars;
    private String userNickname;

    /**
     * Unlike FollowFansBean.getFollow, this returns the raw Boolean, which is null when unset, and
     * getMy behaves the same way. Unboxing either one without a check can throw
     * NullPointerException.
     */
    public Boolean getFollow() {
        return isFollow;
    }

    public Boolean getMy() {
        return isMy;
    }

    public String getToUuid() {
        return toUuid;
    }

    public String getUserAvatars() {
        return userAvatars;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setFollow(Boolean follow) {
        isFollow = follow;
    }

    public void setMy(Boolean my) {
        isMy = my;
    }

    public void setToUuid(String toUuid) {
        this.toUuid = toUuid;
    }

    public void setUserAvatars(String userAvatars) {
        this.userAvatars = userAvatars;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
