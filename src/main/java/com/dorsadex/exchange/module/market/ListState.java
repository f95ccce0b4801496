/*
 * Mutable view state for one list row: title, subtitle, a count, enabled and selected flags, and
 * the row's position, each set and read through plain accessors.
 */
package com.dorsadex.exchange.module.market;

public class ListState {
    private String title;
    private String subtitle;
    private int count;
    /**
     * A new state starts enabled and not selected, and keeps position -1 until setPosition is
     * called.
     */
    private boolean enabled = true;
    private boolean selected = false;
    private int position = -1;

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
