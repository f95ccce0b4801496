/*
 * Abstract provider of getTitle, getTitleCn and getSubtitle text; subclasses supply the values.
 */
package com.dorsadex.exchange.module.mining.points;

public abstract class TaskDisplay {

    public abstract String getTitle();

    public abstract String getTitleCn();

    public abstract String getSubtitle();
}
