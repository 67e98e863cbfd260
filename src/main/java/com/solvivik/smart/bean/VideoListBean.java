package com.solvivik.smart.bean;

/**
 * A product demo video (store/getGoodsDemoVideo): cover picture, title and source. isVideoSrc
 * true means videoSrc is a video file, false a web page.
 */
public class VideoListBean {
    private String title;
    private String picture;
    private String videoSrc;
    private boolean isVideoSrc;

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public String getVideoSrc() {
        return videoSrc;
    }

    public boolean isVideoSrc() {
        return isVideoSrc;
    }
}
