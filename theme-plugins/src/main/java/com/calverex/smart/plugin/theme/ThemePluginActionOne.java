package com.calverex.smart.plugin.theme;

import com.android.build.gradle.api.ApplicationVariant;

import org.gradle.api.Action;

/**
 * Plain holder that keeps the plugin it was created for.
 */
public final class ThemePluginActionOne implements Action<ApplicationVariant> {
    public final ThemePlugin plugin;

    /**
     * The plugin is fixed at construction and never reassigned.
     */
    public ThemePluginActionOne(ThemePlugin plugin) {
        this.plugin = plugin;
    }

    /** Each variant's resource and asset merge tasks first hand their inputs to the plugin. */
    @Override
    public void execute(ApplicationVariant variant) {
        variant.getMergeResourcesProvider().get().doFirst(new ThemePluginActionThree(plugin));
        variant.getMergeAssetsProvider().get().doFirst(new ThemePluginActionFour(plugin));
    }

}
