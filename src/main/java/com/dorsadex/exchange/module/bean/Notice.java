/*
 * Pairs a notice title with a link string; both start null and are stored and returned unchanged
 * by plain accessors.
 */
package com.dorsadex.exchange.module.bean;

public class Notice {
    private String notice_link;
    private String notice_title;

    public String getNotice_link() {
        return notice_link;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_link(String notice_link) {
        this.notice_link = notice_link;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }
}
