package com.solvivik.smart.bean;

/**
 * A link card in the support chat: topic, text, cover and target. jumpType 0 opens url in the
 * browser, otherwise android_scheme in the app.
 */
public class CardBean {
    private String topic;
    private String content;
    private String cover;
    private int jumpType;
    private String url;
    private String android_scheme;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAndroid_scheme() {
        return android_scheme;
    }

    public void setAndroid_scheme(String android_scheme) {
        this.android_scheme = android_scheme;
    }
}
