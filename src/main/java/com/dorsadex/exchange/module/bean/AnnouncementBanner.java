/*
 * Holds one home-screen banner as plain fields with accessors. AnnouncementBannerAdapter reads
 * only imageUrl to draw each page; title, desc and url are kept for other readers.
 */
package com.dorsadex.exchange.module.bean;

/**
 * A banner: picture, texts and the link opened on tap.
 */
public class AnnouncementBanner {
    private String title;
    private String desc;
    private String imageUrl;
    /**
     * Opened on tap, per the class comment; nothing here checks that it was set.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
