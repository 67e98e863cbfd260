/*
 * Stand-in for the device-cloud SDK: the service through which the SDK's modules know the home
 * the user is in (the app switches it with shiftCurrentFamily). The modules' pages, such as the
 * stand-in's device pairing page, work in this home.
 */
package com.calverex.smart.commonbiz.bizbundle.family.api;

import com.calverex.smart.api.service.MicroService;

public abstract class AbsBizBundleFamilyService extends MicroService {
    private long currentHomeId;
    private String currentHomeName;

    public long getCurrentHomeId() {
        return currentHomeId;
    }

    public String getCurrentHomeName() {
        return currentHomeName;
    }

    public void shiftCurrentFamily(long homeId, String homeName) {
        currentHomeId = homeId;
        currentHomeName = homeName;
    }

    /** Forgets the home when the user signs out. */
    public void clearCurrentFamily() {
        currentHomeId = 0;
        currentHomeName = null;
    }
}
