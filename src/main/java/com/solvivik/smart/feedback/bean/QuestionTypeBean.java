/*
 * Holds one problem type: its numeric id and name, an icon, a category id, a sort value and a
 * creation time. The class has only plain getters and setters, and unlike most beans here it does
 * not implement Serializable.
 */
package com.solvivik.smart.feedback.bean;

public class QuestionTypeBean {
    /**
     * The category and type ids are ints, while other beans in this package use long ids.
     */
    private int categoryId;

    /**
     * The creation time is kept as raw text and is not parsed here.
     */
    private String createTime;

    private String problemTypeIcon;

    private int problemTypeId;

    private String problemTypeName;

    /**
     * The sort value is only stored, and no ordering is applied by this class.
     */
    private int sort;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getProblemTypeIcon() {
        return problemTypeIcon;
    }

    public int getProblemTypeId() {
        return problemTypeId;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public int getSort() {
        return sort;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setProblemTypeIcon(String problemTypeIcon) {
        this.problemTypeIcon = problemTypeIcon;
    }

    public void setProblemTypeId(int problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public void setProblemTypeName(String problemTypeName) {
        this.problemTypeName = problemTypeName;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
