package com.dorsadex.exchange.module.mining.points;

import java.util.List;

/**
 * Each section supplies its own rows, and callers only see them as TaskDisplay.
 */
public abstract class PointsSection {
    public abstract List<TaskDisplay> getItems();
}
