package com.calverex.smart.plugin.theme;

import org.gradle.api.Action;
import org.gradle.api.Project;

/**
 * Plain holder that keeps the plugin it was created for.
 */
public final class ThemePluginAction implements Action<Project> {
    public final ThemePlugin plugin;

    /**
     * The plugin is fixed at construction and never reassigned.
     */
    public ThemePluginAction(ThemePlugin plugin) {
        this.plugin = plugin;
    }

    /** After the project is evaluated: the plugin's callbacks run. */
    @Override
    public void execute(Project project) {
        plugin.afterEvaluate();
    }

}
