/*
 * Stand-in for the device-cloud SDK: whether a product has an instruction manual to show, and
 * where it is.
 */
package com.calverex.smart.device.detail.bean;

public class InstructionBean {
    private boolean show;
    private String url;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
