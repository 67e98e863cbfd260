package com.solvivik.smart.chat.chat;

/**
 * Has no members; the clickable url span is UrlUtils$1.
 */
public class UrlUtils {

}
