package com.solvivik.smart.bean;

/**
 * Upload credentials for the file store (files/token): the upload host and its token.
 */
public class QiniuTokenBean {
    private String host;
    private String token;

    public String getHost() {
        return host;
    }

    public String getToken() {
        return token;
    }
}
