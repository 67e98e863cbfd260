/*
 * Stand-in for the device-cloud SDK: one condition of an automation (what makes it run).
 */
package com.calverex.smart.home.sdk.bean.scene;

import java.util.ArrayList;
import java.util.List;

public class SceneCondition {
    private String id;
    private int entityType;
    private String entityId;
    private String entityName;
    private String iconUrl;
    private List<Object> expr = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getEntityType() {
        return entityType;
    }

    public void setEntityType(int entityType) {
        this.entityType = entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public List<Object> getExpr() {
        return expr;
    }

    public void setExpr(List<Object> expr) {
        this.expr = expr;
    }
}
