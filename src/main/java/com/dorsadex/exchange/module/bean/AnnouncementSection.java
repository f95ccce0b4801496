/*
 * Holds one announcement section: its title, a moreUrl string, and its list of items. It is built
 * with the no-argument constructor and filled through setters, so each field is null until set.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;

public class AnnouncementSection {
    private String title;
    private String moreUrl;
    private List<AnnouncementItem> list;

    public AnnouncementSection() {
    }

    public List<AnnouncementItem> getList() {
        return list;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<AnnouncementItem> list) {
        this.list = list;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
