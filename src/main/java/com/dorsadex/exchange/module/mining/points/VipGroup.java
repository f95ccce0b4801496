/*
 * Serializable group of points tasks: the PointsTask list in content plus the group's name in two
 * variants, its count, total points and vipGrade, all as strings. Serializing it also writes its
 * tasks, which are Serializable too, as long as the list implementation is.
 */
package com.dorsadex.exchange.module.mining.points;

import java.io.Serializable;
import java.util.List;

public class VipGroup implements Serializable {
    /**
     * Null until set; getContent returns this field itself, not a copy.
     */
    private List<PointsTask> content;
    private String count;
    private String groupName;
    private String groupNameCn;
    private String totalPoint;
    private String vipGrade;

    public List<PointsTask> getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupNameCn() {
        return groupNameCn;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public String getVipGrade() {
        return vipGrade;
    }

    public void setContent(List<PointsTask> content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupNameCn(String groupNameCn) {
        this.groupNameCn = groupNameCn;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setVipGrade(String vipGrade) {
        this.vipGrade = vipGrade;
    }
}
