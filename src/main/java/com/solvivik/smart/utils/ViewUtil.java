package com.solvivik.smart.utils;

/**
 * 界面控件相关辅助类
 */
public class ViewUtil {
}
