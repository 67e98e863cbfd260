package com.solvivik.smart.bean;

/**
 * One main-tab menu entry of the backend menu list (or the asset menu_module.json).
 * The icons are drawable resource ids, chosen by the app from menuCode.
 */
public class AppMenuBean {
    private String menuCode;
    private String menuName;
    /** Display order. */
    private int sort;
    /** 0 hidden, otherwise shown. */
    private int status;
    private int normalIcon;
    private int selectIcon;

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(int normalIcon) {
        this.normalIcon = normalIcon;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }
}
