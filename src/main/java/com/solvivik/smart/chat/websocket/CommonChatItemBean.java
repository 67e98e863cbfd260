/*
 * A plain mutable holder for the fields of one support-chat frame: callers fill whichever setters
 * apply to that frame and read them back through the getters, with no checks, conversions or links
 * between fields. Fields a frame does not set keep Java's defaults: null for the String, Integer
 * and CardBean fields, 0 for the int fields and false for the booleans. So a reader cannot tell an
 * unset workStatus, status, notifyType, score or count from a sent 0, nor an unset online or faq
 * from false. toString lists every field, for logging.
 */
package com.solvivik.smart.chat.websocket;

import com.solvivik.smart.bean.CardBean;

/**
 * The fields of one support-chat frame: the chat message (ids, sender, receiver, type, content,
 * card) or the control message it carries (agent, session, status, score, unread count).
 */
public class CommonChatItemBean {
    private String messageId;
    private String agentId;
    private String content;
    private String token;
    private int workStatus;
    private String sessionId;
    private int status;
    private String userInfo;
    private String title;
    /**
     * Boxed, unlike the other numbers, so it stays null when the frame carries no evaluation flag;
     * unboxing it into an int while it is null throws NullPointerException.
     */
    private Integer openEvaluation;
    private int notifyType;
    private String randomId;
    private String sendUserId;
    private String recverUserId;
    private String recverType;
    private String msgType;
    /**
     * The setter stores the given reference without copying it, so later changes to that CardBean
     * object show through getCardBean.
     */
    private CardBean cardBean;
    private String userId;
    private boolean online;
    /**
     * Stays 0 until setScore is called, so a rating of 0 and a frame with no rating look the same.
     */
    private int score;
    /**
     * An int, so an unset count reads as 0, the same as a sent count of 0.
     */
    private int count;
    private boolean faq;
    private String faqId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(int workStatus) {
        this.workStatus = workStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String userInfo) {
        this.userInfo = userInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * May return null, unlike the other numeric getters, which return 0 when the field was never
     * set.
     */
    public Integer getOpenEvaluation() {
        return openEvaluation;
    }

    public void setOpenEvaluation(Integer openEvaluation) {
        this.openEvaluation = openEvaluation;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public String getRandomId() {
        return randomId;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getRecverUserId() {
        return recverUserId;
    }

    public void setRecverUserId(String recverUserId) {
        this.recverUserId = recverUserId;
    }

    public String getRecverType() {
        return recverType;
    }

    public void setRecverType(String recverType) {
        this.recverType = recverType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public CardBean getCardBean() {
        return cardBean;
    }

    public void setCardBean(CardBean cardBean) {
        this.cardBean = cardBean;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isFaq() {
        return faq;
    }

    public void setFaq(boolean faq) {
        this.faq = faq;
    }

    public String getFaqId() {
        return faqId;
    }

    public void setFaqId(String faqId) {
        this.faqId = faqId;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, so an unset one prints as 'null'.
        // Numbers, booleans and openEvaluation print bare, and cardBean prints through its own
        // toString, or as null when unset.
        return "CommonChatItemBean{" +
                "messageId='" + messageId + '\'' +
                ", agentId='" + agentId + '\'' +
                ", content='" + content + '\'' +
                ", token='" + token + '\'' +
                ", workStatus=" + workStatus +
                ", sessionId='" + sessionId + '\'' +
                ", status=" + status +
                ", userInfo='" + userInfo + '\'' +
                ", title='" + title + '\'' +
                ", openEvaluation=" + openEvaluation +
                ", notifyType=" + notifyType +
                ", randomId='" + randomId + '\'' +
                ", sendUserId='" + sendUserId + '\'' +
                ", recverUserId='" + recverUserId + '\'' +
                ", recverType='" + recverType + '\'' +
                ", msgType='" + msgType + '\'' +
                ", cardBean=" + cardBean +
                ", userId='" + userId + '\'' +
                ", online=" + online +
                ", score=" + score +
                ", count=" + count +
                ", faq=" + faq +
                ", faqId='" + faqId + '\'' +
                '}';
    }
}
