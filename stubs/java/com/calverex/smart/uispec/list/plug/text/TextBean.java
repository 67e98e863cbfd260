/*
 * Stand-in for the device-cloud SDK: a text row of an SDK list (a panel "more" menu entry): its
 * id, title, subtitle and the tag it was added with.
 */
package com.calverex.smart.uispec.list.plug.text;

public class TextBean {
    private String id;
    private String title;
    private String subTitle;
    private String tag;

    public TextBean() {
    }

    public TextBean(String id, String title, String subTitle, String tag) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
