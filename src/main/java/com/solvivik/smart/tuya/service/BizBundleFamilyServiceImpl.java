/*
 * Extends the family service so that each shiftCurrentFamily call, after the parent logic runs,
 * records the id that getCurrentHomeId returns.
 */
package com.solvivik.smart.tuya.service;

import com.calverex.smart.commonbiz.bizbundle.family.api.AbsBizBundleFamilyService;

public class BizBundleFamilyServiceImpl extends AbsBizBundleFamilyService {
    private long currentHomeId;

    @Override
    public long getCurrentHomeId() {
        return currentHomeId;
    }

    @Override
    public void shiftCurrentFamily(long homeId, String name) {
        super.shiftCurrentFamily(homeId, name);
        currentHomeId = homeId;
    }
}
