package com.dorsadex.exchange.module.mining.points;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the AT game's rewards (at_game/member_reward_list): the rows in content, which
 * callers only see as TaskDisplay.
 */
public class PointsSection {
    private List<PointsReward> content;

    public List<TaskDisplay> getItems() {
        return content == null ? new ArrayList<>() : new ArrayList<>(content);
    }

    public void setContent(List<PointsReward> content) {
        this.content = content;
    }
}
