/*
 * Holds the settings for one list row: title and subtitle text, left and right icon names, an
 * arrow color, margins, a divider flag, a code and a checked state. It is a plain mutable holder
 * with no logic except the right-icon fallback in getRightRes.
 */
package com.solvivik.smart.bean;

import android.text.TextUtils;

public class BaseItemBean {
    private String title;
    private String subtitle;
    private String leftIconColor;//左侧icon颜色
    private String leftRes;
    /**
     * Both margins are ints that stay 0 until set. The code attaches no unit to them.
     */
    private int marginLR;
    private int marginTop;
    /**
     * Stays false until set, so isHideRightArrow reports false for a new item.
     */
    private boolean hideRightArrow;
    private String rightRes;
    /**
     * Starts true, so a row keeps its divider flag on unless setHasLine(false) is called.
     */
    private boolean hasLine = true;
    private String code;
    private String arrowColor;
    /**
     * Starts true, so a new item reports checked until setChecked(false) is called.
     */
    private boolean checked=true;

    public String getArrowColor() {
        return arrowColor;
    }

    public void setArrowColor(String arrowColor) {
        this.arrowColor = arrowColor;
    }

    public String getLeftIconColor() {
        return leftIconColor;
    }

    public void setLeftIconColor(String leftIconColor) {
        this.leftIconColor = leftIconColor;
    }

    public String getCode() {
        return code;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isHasLine() {
        return hasLine;
    }

    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLeftRes() {
        return leftRes;
    }

    public void setLeftRes(String leftRes) {
        this.leftRes = leftRes;
    }

    public int getMarginLR() {
        return marginLR;
    }

    public void setMarginLR(int marginLR) {
        this.marginLR = marginLR;
    }

    public boolean isHideRightArrow() {
        return hideRightArrow;
    }

    public void setHideRightArrow(boolean hideRightArrow) {
        this.hideRightArrow = hideRightArrow;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an unset or blank rightRes yields
     * "scene_grey_arrow", while any other value such as "x" comes back unchanged. The stored field
     * itself is left as it was set.
     */
    public String getRightRes() {
        return TextUtils.isEmpty(rightRes) ? "scene_grey_arrow" : rightRes;
    }

    public void setRightRes(String rightRes) {
        this.rightRes = rightRes;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }
}
