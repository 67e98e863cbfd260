/*
 * Carries the body for replyToOrder: reply text, attachments, sender type and id, and whether to
 * copy the reply to email. It is Serializable with plain accessors.
 */
package com.solvivik.smart.feedback.bean;

import java.io.Serializable;

public class ProblemOrderReplyBodyVo implements Serializable {
    /**
     * The array is stored by reference, and null is accepted.
     */
    private String[] attachments;
    private String content;
    private String sendType;
    private String sendUserId;
    /**
     * As a primitive it defaults to false, so a reply built without calling setSyncToEmail carries
     * false.
     */
    private boolean syncToEmail;

    public String[] getAttachments() {
        return attachments;
    }

    public String getContent() {
        return content;
    }

    public String getSendType() {
        return sendType;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public boolean isSyncToEmail() {
        return syncToEmail;
    }

    public void setAttachments(String[] attachments) {
        this.attachments = attachments;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSyncToEmail(boolean syncToEmail) {
        this.syncToEmail = syncToEmail;
    }
}
