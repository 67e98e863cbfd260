package com.calverex.smart.plugin.theme;

import org.gradle.api.Action;
import org.gradle.api.Task;

/**
 * Plain holder that keeps the plugin it was created for.
 */
public final class ThemePluginActionFour implements Action<Task> {
    public final ThemePlugin plugin;

    /**
     * The plugin is fixed at construction and never reassigned.
     */
    public ThemePluginActionFour(ThemePlugin plugin) {
        this.plugin = plugin;
    }

    /** Before the merge task's own work: the plugin gets the task's input files. */
    @Override
    public void execute(Task task) {
        plugin.beforeMergeAssets(task.getInputs().getFiles());
    }

}
