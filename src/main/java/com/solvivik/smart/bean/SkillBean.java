/*
 * Pairs a title with a skills string. Both are set at construction and can be replaced through
 * setters, and the class has no no-argument constructor.
 */
package com.solvivik.smart.bean;

public class SkillBean {

    private String title;
    private String skills;

    public SkillBean(String title, String skills) {
        this.title = title;
        this.skills = skills;
    }

    public String getSkills() {
        return skills;
    }

    public String getTitle() {
        return title;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
