package com.solvivik.smart.bean;

/**
 * A shop carousel entry (store/getCarousel): picture, link and id.
 */
public class ShopBannerBean {
    private long id;
    private String picture;
    private String link;

    public long getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }
}
