/*
 * Represents one comment in a thread: its text, the author's nickname and avatar, an optional
 * image, a like count and flags, and a list of secondary comments nested under it. The nested
 * SecondaryCommentsListVOSDTO holds a smaller set of fields for each reply: text, ids, time,
 * image, author and the same two role flags. Both classes are plain mutable holders. Nothing here
 * links a reply back to its parent except the shared topicId and commentId strings, and nothing
 * keeps likes in step with isLike.
 */
package com.solvivik.smart.bean;

import java.util.List;

public class CommentBean {

    private String comment;
    private String commentId;
    /**
     * A boxed Long, so it stays null when no time was supplied. Unboxing it into a long without a
     * check throws NullPointerException.
     */
    private Long commentTime;
    /**
     * A primitive int, so a missing value reads as 0.
     */
    private int commentType;
    private String id;
    private String imageSrc;
    /**
     * These four flags are boxed Booleans, so each can be null as well as true or false. The
     * matching getters return that null unchanged, and code that tests them directly in an if must
     * handle null first.
     */
    private Boolean isLike;
    private Boolean isLz;
    private Boolean isMyComment;
    private Boolean isOfficial;
    /**
     * A primitive counter that stays 0 until set. setLike does not change it.
     */
    private int likes;
    /**
     * Also a boxed Boolean, so it may be null when unset.
     */
    private Boolean reply;
    private String replyId;
    private String tenantId;
    private String topicId;
    /**
     * Typed as Object, so it keeps whatever value was assigned, and callers must check its runtime
     * type before casting.
     */
    private Object updateTime;
    private String userAvatars;
    private String userNickname;
    private String uuid;
    /**
     * Null if never set. The getter returns this list itself, not a copy, so changes made through
     * it alter this bean.
     */
    private List<SecondaryCommentsListVOSDTO> secondaryCommentsListVOS;

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public Long getCommentTime() {
        return commentTime;
    }

    public int getCommentType() {
        return commentType;
    }

    public String getId() {
        return id;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    /**
     * The getter and setter names drop the "is" prefix of the field: getLike and setLike read and
     * write isLike. getLz, getMyComment and getOfficial work the same way.
     */
    public Boolean getLike() {
        return isLike;
    }

    public Boolean getLz() {
        return isLz;
    }

    public Boolean getMyComment() {
        return isMyComment;
    }

    public Boolean getOfficial() {
        return isOfficial;
    }

    public int getLikes() {
        return likes;
    }

    public Boolean getReply() {
        return reply;
    }

    public String getReplyId() {
        return replyId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTopicId() {
        return topicId;
    }

    public Object getUpdateTime() {
        return updateTime;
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

    public List<SecondaryCommentsListVOSDTO> getSecondaryCommentsListVOS() {
        return secondaryCommentsListVOS;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentTime(Long commentTime) {
        this.commentTime = commentTime;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setLike(Boolean like) {
        isLike = like;
    }

    public void setLz(Boolean lz) {
        isLz = lz;
    }

    public void setMyComment(Boolean myComment) {
        isMyComment = myComment;
    }

    public void setOfficial(Boolean official) {
        isOfficial = official;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setReply(Boolean reply) {
        this.reply = reply;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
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

    public void setSecondaryCommentsListVOS(List<SecondaryCommentsListVOSDTO> secondaryCommentsListVOS) {
        this.secondaryCommentsListVOS = secondaryCommentsListVOS;
    }


    /**
     * A lighter record for one reply nested under a CommentBean. It has no like count, comment
     * type or reply-target fields.
     */
    public static class SecondaryCommentsListVOSDTO {

        private String comment;
        private String commentId;
        /**
         * A boxed Long, so like the parent's commentTime it may be null.
         */
        private Long commentTime;
        private String imageSrc;
        private Boolean isLz;
        private Boolean isOfficial;
        private String topicId;
        /**
         * Unlike in CommentBean, avatars are typed as Object here, so a caller that needs a string
         * must check or convert the value first.
         */
        private Object userAvatars;
        private String userNickname;
        private String uuid;

        public String getComment() {
            return comment;
        }

        public String getCommentId() {
            return commentId;
        }

        public Long getCommentTime() {
            return commentTime;
        }

        public String getImageSrc() {
            return imageSrc;
        }

        public Boolean getLz() {
            return isLz;
        }

        public Boolean getOfficial() {
            return isOfficial;
        }

        public String getTopicId() {
            return topicId;
        }

        public Object getUserAvatars() {
            return userAvatars;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public String getUuid() {
            return uuid;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public void setCommentTime(Long commentTime) {
            this.commentTime = commentTime;
        }

        public void setImageSrc(String imageSrc) {
            this.imageSrc = imageSrc;
        }

        public void setLz(Boolean lz) {
            isLz = lz;
        }

        public void setOfficial(Boolean official) {
            isOfficial = official;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setUserAvatars(Object userAvatars) {
            this.userAvatars = userAvatars;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }
    }
}
