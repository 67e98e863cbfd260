/*
 * Holds one shop category: a long id, a name, an icon image string and an int sort key. It has
 * plain getters and setters and supports Java serialization.
 */
package com.solvivik.smart.bean;

import java.io.Serializable;

public class ShopClassifyBean implements Serializable {
    private long id;
    private String imgIcon;
    private String name;
    /**
     * An int sort key, so ordering by it compares numerically rather than as text.
     */
    private int sort;

    public long getId() {
        return id;
    }

    public String getImgIcon() {
        return imgIcon;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgIcon(String imgIcon) {
        this.imgIcon = imgIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
