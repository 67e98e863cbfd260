/*
 * Models one entry of a support conversation for a multi-type list adapter, through the
 * MultiItemEntity interface. Each entry carries sender and receiver ids, a send time, text or a
 * content URL, an icon, and an optional FAQ list or CardBean. The adapter asks getItemType which
 * layout to use, and that answer depends only on the type field. The msgType field is separate and
 * starts at 1 unless it is set.
 */
package com.solvivik.smart.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SupportBean implements MultiItemEntity {
    private Long customId;
    private String sendTime;
    /**
     * A bean from the no-arg constructor keeps 1 until setMsgType is called. The full constructor
     * always overwrites it with its last argument.
     */
    private int msgType = 1;
    private String iconUrl;
    private String strContent;
    private String contentUrl;
    private String messageType;
    private String sendUserId;
    private String recverUserId;
    private List<SupportFAQListBean> supportFAQListBeans;
    private CardBean cardBean;
    /**
     * Defaults to 0, which getItemType turns into layout 3, so a bean with no type set uses the
     * third layout.
     */
    private int type;
    private String title;
    private String msgId;
    /**
     * An Integer, so it reads null when never set; the int fields read 0 in that case.
     */
    private Integer openEvaluation;
    private String randomId;

    /**
     * Leaves every reference field null, type at 0 and msgType at 1, so the item reports layout 3
     * until setType is called.
     */
    public SupportBean() {
    }

    /**
     * msgType comes last here although it is declared third among the fields. type and msgType are
     * both int, so swapping them at a call site still compiles and silently changes the layout.
     * Lists and the card are stored as the references passed in.
     */
    public SupportBean(Long customId, String sendTime, String iconUrl, String strContent, String contentUrl, String messageType, String sendUserId, String recverUserId, List<SupportFAQListBean> supportFAQListBeans, CardBean cardBean, int type, String title, String msgId, Integer openEvaluation, String randomId, int msgType) {
        this.customId = customId;
        this.sendTime = sendTime;
        this.iconUrl = iconUrl;
        this.strContent = strContent;
        this.contentUrl = contentUrl;
        this.messageType = messageType;
        this.sendUserId = sendUserId;
        this.recverUserId = recverUserId;
        this.supportFAQListBeans = supportFAQListBeans;
        this.cardBean = cardBean;
        this.type = type;
        this.title = title;
        this.msgId = msgId;
        this.openEvaluation = openEvaluation;
        this.randomId = randomId;
        this.msgType = msgType;
    }

    @Override
    public String toString() {
        // customId is not printed, so two beans that differ only in customId produce the same
        // text.
        return "SupportBean{" +
                "sendTime='" + sendTime + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", strContent='" + strContent + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", messageType='" + messageType + '\'' +
                ", sendUserId='" + sendUserId + '\'' +
                ", recverUserId='" + recverUserId + '\'' +
                ", supportFAQListBeans=" + supportFAQListBeans +
                ", cardBean=" + cardBean +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", msgId='" + msgId + '\'' +
                ", openEvaluation=" + openEvaluation +
                ", randomId='" + randomId + '\'' +
                ", msgType=" + msgType +
                '}';
    }

    public CardBean getCardBean() {
        return cardBean;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public Long getCustomId() {
        return customId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Item layout type for the multi-type adapter: types 1 and 2 map to themselves, any other type to 3.
     */
    @Override
    public int getItemType() {
        // The switch has no default; any value other than 1 or 2, such as 0 or 7, falls out of it
        // to the final return.
        switch (type) {
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 3;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getMsgId() {
        return msgId;
    }

    /**
     * getItemType never reads msgType, so changing msgType does not change which layout the entry
     * uses.
     */
    public int getMsgType() {
        return msgType;
    }

    public Integer getOpenEvaluation() {
        return openEvaluation;
    }

    public String getRandomId() {
        return randomId;
    }

    public String getRecverUserId() {
        return recverUserId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getStrContent() {
        return strContent;
    }

    public List<SupportFAQListBean> getSupportFAQListBeans() {
        return supportFAQListBeans;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCardBean(CardBean cardBean) {
        this.cardBean = cardBean;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCustomId(Long customId) {
        this.customId = customId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOpenEvaluation(Integer openEvaluation) {
        this.openEvaluation = openEvaluation;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    public void setRecverUserId(String recverUserId) {
        this.recverUserId = recverUserId;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setStrContent(String strContent) {
        this.strContent = strContent;
    }

    public void setSupportFAQListBeans(List<SupportFAQListBean> supportFAQListBeans) {
        this.supportFAQListBeans = supportFAQListBeans;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
