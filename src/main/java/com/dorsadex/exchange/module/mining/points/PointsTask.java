/*
 * Serializable record of one points task for a member: its id, task id and member id, a completion
 * flag held as an int, the point value as a string, and the task title in two variants. VipGroup
 * carries a list of these.
 */
package com.dorsadex.exchange.module.mining.points;

import java.io.Serializable;

public class PointsTask implements Serializable {
    private int id;
    private int isCompleted;
    private long memberId;
    /**
     * Named with a capital P; setPoint assigns it directly, since the lowercase parameter does not
     * shadow it.
     */
    private String Point;
    private int taskId;
    private String taskTitle;
    private String taskTitleCn;

    public int getId() {
        return id;
    }

    public int getIsCompleted() {
        return isCompleted;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getPoint() {
        return Point;
    }

    public int getTaskId() {
        return taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskTitleCn() {
        return taskTitleCn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCompleted(int isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public void setPoint(String point) {
        Point = point;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskTitleCn(String taskTitleCn) {
        this.taskTitleCn = taskTitleCn;
    }
}
