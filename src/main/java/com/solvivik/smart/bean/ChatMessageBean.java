/*
 * Read-only message record: it declares only getters and no constructor that sets fields.
 */
package com.solvivik.smart.bean;

/**
 * One message of the support chat history (chat/messages).
 */
public class ChatMessageBean {
    /**
     * Nothing in the class assigns these fields, so an instance made with new returns null from
     * every getter.
     */
    private String id;
    /** "text", "card", "faqlist", ... */
    private String msgType;
    private String content;
    private String title;
    private String sendUserId;
    private String recverUserId;
    /**
     * Kept as text; nothing here parses it.
     */
    private String sendTime;

    public String getId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getRecverUserId() {
        return recverUserId;
    }

    public String getSendTime() {
        return sendTime;
    }
}
