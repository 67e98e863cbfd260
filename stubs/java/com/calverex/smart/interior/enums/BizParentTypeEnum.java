/*
 * Stand-in for the device-cloud SDK: whether a list entry is a device or a group.
 */
package com.calverex.smart.interior.enums;

public enum BizParentTypeEnum {
    DEVICE(1),
    GROUP(2);

    private final int type;

    BizParentTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
