/*
 * Stand-in for the device-cloud SDK: whether the user's account is linked with the Google Assistant, and whether linking by deep link
 * is supported.
 */
package com.calverex.smart.social.auth.manager.api.bean;

public class GoogleDpLinkBean {
    private boolean bind;
    private boolean supportDeepLink;

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public boolean isSupportDeepLink() {
        return supportDeepLink;
    }

    public void setSupportDeepLink(boolean supportDeepLink) {
        this.supportDeepLink = supportDeepLink;
    }
}
