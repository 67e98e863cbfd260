package com.solvivik.smart.bean;

/**
 * A finished upload: the public URL of the stored file.
 */
public class UploadBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
