/*
 * Serializable data holder for one comment or like notification, filled and read only through its
 * getters and setters, so it can be carried in an Intent or Bundle. Fields come in pairs for the
 * acting user and the target user ("to" prefix), alongside a message title, an image and ids of
 * the comment and topic. The attached topic is typed as PostBean, while the nested TopicListVoDTO
 * describes a topic in a parallel shape with counters, media and viewer flags. Wrapper-typed
 * fields may stay null when a value is absent; primitive fields default to 0 or false.
 */
package com.solvivik.smart.base;

import com.solvivik.smart.bean.PostBean;

import java.io.Serializable;

public class CommentPraiseBean implements Serializable {

    /**
     * Identifies the acting user; toUuid, toUserNickname and toUserAvatars hold the same data for
     * the user on the receiving end.
     */
    private String uuid;
    /**
     * Nullable wrapper, so callers that unbox it as an int must check for null first.
     */
    private Integer relationType;
    private String userAvatars;
    private String userNickname;
    private String toUserNickname;
    private String msgTitle;
    private String imageSrc;
    private String commentId;
    private String topicId;
    /**
     * Primitive, so it reads 0 when never set, and an unset value cannot be told apart from a real
     * 0.
     */
    private int type;
    private String toUuid;
    /**
     * Nullable Long; unboxing it with no time set throws a NullPointerException.
     */
    private Long relationTime;
    /**
     * Typed as PostBean rather than the nested TopicListVoDTO, so its setter accepts only a
     * PostBean.
     */
    private PostBean topicListVo;
    private String toUserAvatars;

    public String getCommentId() {
        return commentId;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public Long getRelationTime() {
        return relationTime;
    }

    public Integer getRelationType() {
        return relationType;
    }

    public String getToUserAvatars() {
        return toUserAvatars;
    }

    public String getToUserNickname() {
        return toUserNickname;
    }

    public String getToUuid() {
        return toUuid;
    }

    public String getTopicId() {
        return topicId;
    }

    public PostBean getTopicListVo() {
        return topicListVo;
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

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setRelationTime(Long relationTime) {
        this.relationTime = relationTime;
    }

    public void setRelationType(Integer relationType) {
        this.relationType = relationType;
    }

    public void setToUserAvatars(String toUserAvatars) {
        this.toUserAvatars = toUserAvatars;
    }

    public void setToUserNickname(String toUserNickname) {
        this.toUserNickname = toUserNickname;
    }

    public void setToUuid(String toUuid) {
        this.toUuid = toUuid;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setTopicListVo(PostBean topicListVo) {
        this.topicListVo = topicListVo;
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

    /**
     * Nested Serializable topic record holding counters, author and media fields together with the
     * viewer's like, ownership and follow flags. Being static, it holds no reference to an
     * enclosing CommentPraiseBean.
     */
    public static class TopicListVoDTO implements Serializable {

        private String id;
        private String uuid;
        /**
         * Comments, likes, views and type are nullable wrappers; mediaType is a primitive and
         * defaults to 0.
         */
        private Integer comments;
        private Long createTime;
        private Integer likes;
        private Integer views;
        private Integer type;
        private String title;
        private String content;
        private String mediaSrc;
        private int mediaType;
        private String userAvatars;
        private String userNickname;
        private String subject;
        private String country;
        /**
         * Nullable Boolean, so a missing like state stays null rather than false.
         */
        private Boolean isLike;
        private Boolean isMyTopic;
        /**
         * Primitive, unlike isLike and isMyTopic, so an unset follow state reads as false.
         */
        private boolean isFollow;
        private String coverImg;


        public Integer getComments() {
            return comments;
        }

        public String getContent() {
            return content;
        }

        public String getCountry() {
            return country;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public Long getCreateTime() {
            return createTime;
        }

        /**
         * Named getFollow rather than isFollow, so JavaBeans tools see a property called follow;
         * likewise like and myTopic.
         */
        public boolean getFollow() {
            return isFollow;
        }

        public String getId() {
            return id;
        }

        public Boolean getLike() {
            return isLike;
        }

        public Integer getLikes() {
            return likes;
        }

        public String getMediaSrc() {
            return mediaSrc;
        }

        public int getMediaType() {
            return mediaType;
        }

        public Boolean getMyTopic() {
            return isMyTopic;
        }

        public String getSubject() {
            return subject;
        }

        public String getTitle() {
            return title;
        }

        public Integer getType() {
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

        public Integer getViews() {
            return views;
        }

        public void setComments(Integer comments) {
            this.comments = comments;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public void setCreateTime(Long createTime) {
            this.createTime = createTime;
        }

        /**
         * Assigns the isFollow field directly; the parameter name differs, so no this prefix is
         * needed.
         */
        public void setFollow(boolean follow) {
            isFollow = follow;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLike(Boolean like) {
            isLike = like;
        }

        public void setLikes(Integer likes) {
            this.likes = likes;
        }

        public void setMediaSrc(String mediaSrc) {
            this.mediaSrc = mediaSrc;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setMyTopic(Boolean myTopic) {
            isMyTopic = myTopic;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(Integer type) {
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

        public void setViews(Integer views) {
            this.views = views;
        }
    }
}
