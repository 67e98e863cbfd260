/*
 * Holds one home banner: title, content, picture and link, a position, a transition type and
 * optional show start and end times. Getters return fields as stored, except getPreviewContent,
 * which never returns null.
 */
package com.solvivik.smart.bean;

public class HomeBannerBean {

    private String content;
    private String contentTitle;
    private String createTime;
    /**
     * Typed as Object. setId(int) autoboxes its argument, so after that call getId returns an
     * Integer.
     */
    private Object id;
    private String link;
    private String picture;
    /**
     * position and transitionType are ints that default to 0.
     */
    private int position;
    private String previewContent;
    /**
     * Both show times are Object fields whose setters store Strings, so callers casting the getter
     * results should check the runtime type first.
     */
    private Object showEndTime;
    private Object showStartTime;
    private String title;
    private int transitionType;

    public String getContent() {
        return content;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getPicture() {
        return picture;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Maps null to "", so a banner without preview text still gives a usable string.
     */
    public String getPreviewContent() {
        return previewContent == null ? "" : previewContent;
    }

    public Object getShowEndTime() {
        return showEndTime;
    }

    public Object getShowStartTime() {
        return showStartTime;
    }

    public String getTitle() {
        return title;
    }

    public int getTransitionType() {
        return transitionType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransitionType(int transitionType) {
        this.transitionType = transitionType;
    }
}
