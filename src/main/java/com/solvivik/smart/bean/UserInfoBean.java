package com.solvivik.smart.bean;

/**
 * The user-info reply the user centre keeps in its view model (no field is read).
 */
public class UserInfoBean {
}
