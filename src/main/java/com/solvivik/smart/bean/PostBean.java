/*
 * Holds one post: author nickname, avatar and uuid, title, subject, content, media source and
 * type, country, creation time, and counts of comments, likes and views. Its three flags for
 * follow, like and own-topic are primitives, so unlike CommentBean's flags they default to false
 * rather than null. The class has no logic: counters and flags change only through setters, and
 * nothing keeps likes in step with isLike.
 */
package com.solvivik.smart.bean;

import java.io.Serializable;

public class PostBean implements Serializable {

    /**
     * The counts are ints that start at 0, and nothing checks them for negative values.
     */
    private int comments;
    private String content;
    private String country;
    /**
     * A primitive long that stays 0 until set. The code gives it no unit.
     */
    private long createTime;
    private String id;
    /**
     * The getters for these three flags are isFollow, isLike and isMyTopic. The setters drop the
     * prefix: setFollow, setLike and setMyTopic.
     */
    private boolean isFollow;
    private boolean isLike;
    private boolean isMyTopic;
    private int likes;
    private String mediaSrc;
    /**
     * mediaType and type are plain ints that default to 0, and no values for them are defined
     * here.
     */
    private int mediaType;
    private String subject;
    private String title;
    private int type;
    private String userAvatars;
    private String userNickname;
    private String uuid;
    private int views;

    public int getComments() {
        return comments;
    }

    public String getContent() {
        return content;
    }

    public String getCountry() {
        return country;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getLikes() {
        return likes;
    }

    public String getMediaSrc() {
        return mediaSrc;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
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

    public int getViews() {
        return views;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isMyTopic() {
        return isMyTopic;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setMediaSrc(String mediaSrc) {
        this.mediaSrc = mediaSrc;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMyTopic(boolean myTopic) {
        isMyTopic = myTopic;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setViews(int views) {
        this.views = views;
    }
}
