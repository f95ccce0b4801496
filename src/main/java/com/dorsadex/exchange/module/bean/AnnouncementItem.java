package com.dorsadex.exchange.module.bean;

/**
 * One announcement in a section of the notice board; its link opens in the web view.
 */
public class AnnouncementItem {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
