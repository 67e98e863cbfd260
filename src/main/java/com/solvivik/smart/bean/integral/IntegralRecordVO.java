/*
 * Holds a single integral entry: the amount, when it was recorded, and the name of the rule that
 * applied.
 */
package com.solvivik.smart.bean.integral;

import java.io.Serializable;

/**
 * 积分记录
 */
public class IntegralRecordVO implements Serializable {
    /**
     * A boxed Long that stays null when unset. Unboxing it to a long in that state throws a
     * NullPointerException.
     */
    private Long integralNum;
    private String recordTime;
    private String ruleName;

    public Long getIntegralNum() {
        return integralNum;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setIntegralNum(Long integralNum) {
        this.integralNum = integralNum;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }
}
