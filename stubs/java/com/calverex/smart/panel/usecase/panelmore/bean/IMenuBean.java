/*
 * Stand-in for the device-cloud SDK: an entry an app adds to the "more" menu of a device panel.
 * tag is what the click service gets back (TextBean.getTag()).
 */
package com.calverex.smart.panel.usecase.panelmore.bean;

public class IMenuBean {
    private String title;
    private String subTitle;
    private String type;
    private String id;
    private float order;
    private String tag;

    public IMenuBean(String title, String subTitle, String type, String id, float order, String tag) {
        this.title = title;
        this.subTitle = subTitle;
        this.type = type;
        this.id = id;
        this.order = order;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public float getOrder() {
        return order;
    }

    public String getTag() {
        return tag;
    }
}
