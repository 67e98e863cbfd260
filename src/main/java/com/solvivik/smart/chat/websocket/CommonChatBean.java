package com.solvivik.smart.chat.websocket;

/**
 * One support-chat frame as the screen sees it: the CommonMessage type (100 chat message, 1-9
 * control messages) and the decoded fields in the item bean.
 */
public class CommonChatBean {
    private int type;
    private CommonChatItemBean chatItemBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CommonChatItemBean getChatItemBean() {
        return chatItemBean;
    }

    public void setChatItemBean(CommonChatItemBean chatItemBean) {
        this.chatItemBean = chatItemBean;
    }

    @Override
    public String toString() {
        return "CommonChatBean{" +
                "type=" + type +
                ", chatItemBean=" + chatItemBean +
                '}';
    }
}
