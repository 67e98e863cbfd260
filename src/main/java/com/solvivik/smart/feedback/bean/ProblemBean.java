/*
 * Describes one FAQ list item as returned by the search, type, by-type and all-entries endpoints.
 * It implements MultiItemEntity so a BaseRecyclerViewAdapter multi-type adapter can choose a
 * layout for each item from getItemType. The isClick flag is extra mutable state, changed only
 * through setClick, alongside the data fields.
 */
package com.solvivik.smart.feedback.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ProblemBean implements Serializable, MultiItemEntity {
    private long hits;

    private String icon;

    private long id;

    /**
     * The hot flag is a string rather than a boolean, so it must be checked by string comparison.
     */
    private String isHot;

    private String name;

    private String productName;

    private int sort;

    private String title;

    /**
     * This is the raw type code, and getItemType narrows it to a view type.
     */
    private int type;

    private boolean isClick;

    public long getHits() {
        return hits;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public String getIsHot() {
        return isHot;
    }

    /**
     * Passes 1 and 2 through and folds every other value into 3. For example, 0, 5 or -1 all give
     * 3, so the adapter needs only three registered view types.
     */
    @Override
    public int getItemType(){
        switch (type){
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 3;
        }
    }

    public String getName() {
        return name;
    }

    public String getProductName() {
        return productName;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setHits(long hits) {
        this.hits = hits;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
