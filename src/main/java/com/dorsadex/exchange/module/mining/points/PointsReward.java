package com.dorsadex.exchange.module.mining.points;

/**
 * One reward row of the AT game: the week's title (English and Chinese) and the AT paid as the
 * subtitle.
 */
public class PointsReward extends TaskDisplay {
    private String title;
    private String titleCn;
    private String subtitle;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTitleCn() {
        return titleCn;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleCn(String titleCn) {
        this.titleCn = titleCn;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
