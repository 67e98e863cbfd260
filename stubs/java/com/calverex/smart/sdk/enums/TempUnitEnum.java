/*
 * Stand-in for the device-cloud SDK: the temperature unit of a user (type 1 Celsius, 2 Fahrenheit).
 */
package com.calverex.smart.sdk.enums;

public enum TempUnitEnum {
    Celsius(1),
    Fahrenheit(2);

    private final int type;

    TempUnitEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
