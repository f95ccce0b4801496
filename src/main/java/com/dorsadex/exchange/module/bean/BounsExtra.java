/*
 * Holds one bonus record as plain mutable fields with getters and setters: text values, a nested
 * VoteReward, and two int fields that start at -1 instead of 0.
 */
package com.dorsadex.exchange.module.bean;

public class BounsExtra {

    private String event_id;
    private String event_reward;
    private String created_at;
    private String type;
    private VoteReward vote_reward;
    private String resString;
    /**
     * Starts at -1 rather than the int default of 0, so a caller can tell a value that was never
     * stored from a real 0. setResId overwrites it without any check.
     */
    private int resId = -1;
    /**
     * Also defaults to -1, so a level of -1 means no level has been stored yet.
     */
    private int level = -1;

    public String getCreated_at() {
        return created_at;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getEvent_reward() {
        return event_reward;
    }

    public int getLevel() {
        return level;
    }

    public int getResId() {
        return resId;
    }

    public String getResString() {
        return resString;
    }

    public String getType() {
        return type;
    }

    public VoteReward getVote_reward() {
        return vote_reward;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_reward(String event_reward) {
        this.event_reward = event_reward;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setResString(String resString) {
        this.resString = resString;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVote_reward(VoteReward vote_reward) {
        this.vote_reward = vote_reward;
    }
}
