/*
 * Mutable holder pairing a random id and an integer type with an optional CommonChatItemBean; the
 * constructor sets only the id and type, so the item stays null until setCommonChatItemBean is
 * called.
 */
package com.solvivik.smart.chat.bean;

import com.solvivik.smart.chat.websocket.CommonChatItemBean;

public class StatusBean {
    private String randomId;
    private int type;
    /**
     * Null after construction, and toString prints it as null until it is set.
     */
    private CommonChatItemBean commonChatItemBean;

    public StatusBean(String randomId, int type) {
        this.randomId = randomId;
        this.type = type;
    }

    public CommonChatItemBean getCommonChatItemBean() {
        return commonChatItemBean;
    }

    public String getRandomId() {
        return randomId;
    }

    public int getType() {
        return type;
    }

    public void setCommonChatItemBean(CommonChatItemBean commonChatItemBean) {
        this.commonChatItemBean = commonChatItemBean;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "StatusBean{" +
                "randomId='" + randomId + '\'' +
                ", type=" + type +
                ", commonChatItemBean=" + commonChatItemBean +
                '}';
    }
}
