/*
 * A Gradle action that holds a ThemePlugin reference; its execute method ignores the target.
 */
package com.calverex.smart.plugin.theme;

import org.gradle.api.Action;

public final class ThemePluginActionTwo implements Action {
    public final ThemePlugin plugin;

    public ThemePluginActionTwo(ThemePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void execute(Object target) {
    }

}
