package com.solvivik.smart.bean;

/**
 * The home-count reply the user centre keeps in its view model (no field is read).
 */
public class UserHomeNumBean {
}
