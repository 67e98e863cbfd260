/*
 * Holds a single FAQ entry as returned by getProblemDetail: title, answer text, hit count, hot
 * flag and solution type. It is Serializable and has plain accessors with no validation.
 */
package com.solvivik.smart.feedback.bean;

import java.io.Serializable;

public class ProblemDetailBean implements Serializable {
    private String answer;

    private long hits;

    private long id;

    /**
     * Like ProblemBean's field, the hot flag is a string, not a boolean.
     */
    private String isHot;

    /**
     * The solution type is free text and is not checked against any fixed set here.
     */
    private String solutionType;

    private String title;

    public String getAnswer() {
        return answer;
    }

    public long getHits() {
        return hits;
    }

    public long getId() {
        return id;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getSolutionType() {
        return solutionType;
    }

    public String getTitle() {
        return title;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setHits(long hits) {
        this.hits = hits;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setSolutionType(String solutionType) {
        this.solutionType = solutionType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
