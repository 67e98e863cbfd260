package com.solvivik.smart.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A goods entry of the shop lists. type selects the adapter layout: 1 limited-time sale card, 2
 * ordinary goods card.
 */
public class SeckillDtoBean implements MultiItemEntity {
    private long id;
    private String name;
    private String picture;
    private String link;
    private String currencyType;
    private double price;
    private double discountPrice;
    /** Fraction of the price taken off, 0..1. */
    private double discountRatio;
    /** Sale start in epoch milliseconds, in text. */
    private String rushStartTime;
    /** Sale end in epoch milliseconds, in text. */
    private String rushEndTime;
    private int type;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getDiscountRatio() {
        return discountRatio;
    }

    public String getRushStartTime() {
        return rushStartTime;
    }

    public String getRushEndTime() {
        return rushEndTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
