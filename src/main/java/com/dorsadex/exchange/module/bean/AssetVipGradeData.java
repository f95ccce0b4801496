/*
 * Holds one string field with a getter and setter, and no parsing or checks.
 */
package com.dorsadex.exchange.module.bean;

public class AssetVipGradeData {
    private String at_vip_grade;

    public String getAt_vip_grade() {
        return at_vip_grade;
    }

    public void setAt_vip_grade(String at_vip_grade) {
        this.at_vip_grade = at_vip_grade;
    }
}
