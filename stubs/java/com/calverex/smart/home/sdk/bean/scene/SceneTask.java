/*
 * Stand-in for the device-cloud SDK: one action of a scene. actionExecutor says what it does: "dpIssue" (publish
 * executorProperty to device entityId), "deviceGroupDpIssue" (to group entityId), "ruleTrigger" (run
 * scene entityId), "ruleEnable" / "ruleDisable" (switch automation entityId on or off), "delay"
 * (wait executorProperty minutes and seconds), "appPushTrigger" (a message to the app).
 */
package com.calverex.smart.home.sdk.bean.scene;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SceneTask {
    private String id;
    private String actionExecutor;
    private String entityId;
    private String entityName;
    private Map<String, Object> executorProperty = new LinkedHashMap<>();
    private String devIcon;
    private Map<String, List<String>> actionDisplayNew = new LinkedHashMap<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActionExecutor() {
        return actionExecutor;
    }

    public void setActionExecutor(String actionExecutor) {
        this.actionExecutor = actionExecutor;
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

    public Map<String, Object> getExecutorProperty() {
        return executorProperty;
    }

    public void setExecutorProperty(Map<String, Object> executorProperty) {
        this.executorProperty = executorProperty;
    }

    public String getDevIcon() {
        return devIcon;
    }

    public void setDevIcon(String devIcon) {
        this.devIcon = devIcon;
    }

    public Map<String, List<String>> getActionDisplayNew() {
        return actionDisplayNew;
    }

    public void setActionDisplayNew(Map<String, List<String>> actionDisplayNew) {
        this.actionDisplayNew = actionDisplayNew;
    }

    @Override
    public String toString() {
        return "SceneTask{actionExecutor='" + actionExecutor + "', entityId='" + entityId + "', executorProperty=" + executorProperty + "}";
    }
}
