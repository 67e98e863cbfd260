/*
 * Stand-in for the device-cloud SDK: a scene of a home: a tap-to-run scene (conditions null) or an automation (with
 * conditions, run by them while enabled).
 */
package com.calverex.smart.home.sdk.bean.scene;

import java.util.ArrayList;
import java.util.List;

public class SceneBean {
    private String id;
    private String name;
    private boolean enabled = true;
    private boolean stickyOnTop;
    private String coverIcon;
    private String displayColor;
    private String background;
    private List<SceneTask> actions = new ArrayList<>();
    private List<SceneCondition> conditions;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isStickyOnTop() {
        return stickyOnTop;
    }

    public void setStickyOnTop(boolean stickyOnTop) {
        this.stickyOnTop = stickyOnTop;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public void setCoverIcon(String coverIcon) {
        this.coverIcon = coverIcon;
    }

    public String getDisplayColor() {
        return displayColor;
    }

    public void setDisplayColor(String displayColor) {
        this.displayColor = displayColor;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public List<SceneTask> getActions() {
        return actions;
    }

    public void setActions(List<SceneTask> actions) {
        this.actions = actions;
    }

    public List<SceneCondition> getConditions() {
        return conditions;
    }

    public void setConditions(List<SceneCondition> conditions) {
        this.conditions = conditions;
    }

    @Override
    public String toString() {
        return "SceneBean{id='" + id + "', name='" + name + "', enabled=" + enabled + ", actions=" + actions + "}";
    }
}
