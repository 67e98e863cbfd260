/*
 * Holds one entry in a follow or fans list: nickname, avatar, uuid and a follow flag.
 */
package com.solvivik.smart.bean;

import java.io.Serializable;

public class FollowFansBean implements Serializable {

    private Boolean isFollow;
    private String userAvatars;
    private String userNickname;
    private String uuid;

    /**
     * Returns false when isFollow is null or was never set, so callers can unbox the result
     * without a null check.
     */
    public Boolean getFollow() {
        return isFollow != null && isFollow;
    }

    public String getUserAvatars() {
        return userAvatars;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUuid() {
        return uuid;
    }

    public void setFollow(Boolean follow) {
        isFollow = follow;
    }

    public void setUserAvatars(String userAvatars) {
        this.userAvatars = userAvatars;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
