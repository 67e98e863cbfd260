/*
 * Stand-in for the device-cloud SDK: whether the user's account is linked with the Alexa voice assistant, and how to link it.
 */
package com.calverex.smart.social.auth.manager.api.bean;

public class AlexaBindResultBean {
    private String defaultUrl;
    private Object amazonAccountLinkDTO;
    private boolean appAccountLink;
    private boolean binding;

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public Object getAmazonAccountLinkDTO() {
        return amazonAccountLinkDTO;
    }

    public void setAmazonAccountLinkDTO(Object amazonAccountLinkDTO) {
        this.amazonAccountLinkDTO = amazonAccountLinkDTO;
    }

    public boolean isAppAccountLink() {
        return appAccountLink;
    }

    public void setAppAccountLink(boolean appAccountLink) {
        this.appAccountLink = appAccountLink;
    }

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }
}
