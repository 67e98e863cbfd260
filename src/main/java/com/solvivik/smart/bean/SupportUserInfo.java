package com.solvivik.smart.bean;

/**
 * The support agent answering the chat (agentusers/{agentId}).
 */
public class SupportUserInfo {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
