package com.solvivik.smart.user;

/**
 * Purpose of an account flow. getType is the value passed as "ACCOUNT_TYPE" between the account
 * screens and as the verification-code type to the device-cloud SDK; 0 is left for "no type
 * given".
 */
public enum ActionType {
    REGISTER(1),
    LOGIN(2),
    RESET_PASSWORD(3),
    MODIFY_PASSWORD(4),
    BIND_MOBILE(5),
    UPDATE_EMAIL(6);

    private final int type;

    ActionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
