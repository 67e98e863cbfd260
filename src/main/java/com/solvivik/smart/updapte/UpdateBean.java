package com.solvivik.smart.updapte;

/**
 * The newest app version the backend offers: version name, update type (0 none, 1 optional with
 * "ignore", 2 shown every time, 3 forced; may be absent), package address and release notes (HTML).
 */
public class UpdateBean {
    private String appVersion;
    private Integer updateType;
    private String resUrl;
    private String updateContent;

    public String getAppVersion() {
        return appVersion;
    }

    public Integer getUpdateType() {
        return updateType;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }
}
