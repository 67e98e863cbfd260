package com.solvivik.smart.bean;

/**
 * A version-check reply: the update type (0 or 3 none to offer, 1 or 2 an update) and the address
 * of the package.
 */
public class VersionBean {
    private int updateType;
    private String apkUrl;

    public int getUpdateType() {
        return updateType;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }
}
