/*
 * Groups announcement data into a banner list and a list of sections. Both are set through setters
 * after the no-argument constructor and stay null until set.
 */
package com.dorsadex.exchange.module.bean;

import java.util.List;

public class AnnouncementList {
    private List<AnnouncementBanner> banner;
    private List<AnnouncementSection> sections;

    public AnnouncementList() {
    }

    public List<AnnouncementBanner> getBanner() {
        return banner;
    }

    public List<AnnouncementSection> getSections() {
        return sections;
    }

    public void setBanner(List<AnnouncementBanner> banner) {
        this.banner = banner;
    }

    public void setSections(List<AnnouncementSection> sections) {
        this.sections = sections;
    }
}
