/*
 * Describes one rule with a code, name, reward, daily upper limit, sort key, status, start and end
 * time, and an isLongTime flag. Every field except the flag is a String, so callers must parse
 * numbers such as reward or sort. Compared directly as text they order wrongly, for example "10"
 * sorts before "9".
 */
package com.solvivik.smart.bean;

import java.io.Serializable;

public class IntegralRulesBean implements Serializable {
    private String code;
    private String dayUpper;
    private String endTime;
    /**
     * A primitive boolean that is false until set. isLongTime reads it and setLongTime writes it.
     */
    private boolean isLongTime;
    private String name;
    private String reward;
    private String sort;
    private String startTime;
    private String status;

    public String getCode() {
        return code;
    }

    public String getDayUpper() {
        return dayUpper;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public String getReward() {
        return reward;
    }

    public String getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public boolean isLongTime() {
        return isLongTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDayUpper(String dayUpper) {
        this.dayUpper = dayUpper;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLongTime(boolean longTime) {
        isLongTime = longTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
