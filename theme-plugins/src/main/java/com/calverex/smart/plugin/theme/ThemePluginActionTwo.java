package com.calverex.smart.plugin.theme;

import com.android.build.gradle.api.LibraryVariant;

import org.gradle.api.Action;

/**
 * Plain holder that keeps the plugin it was created for.
 */
public final class ThemePluginActionTwo implements Action<LibraryVariant> {
    public final ThemePlugin plugin;

    /**
     * The plugin is fixed at construction and never reassigned.
     */
    public ThemePluginActionTwo(ThemePlugin plugin) {
        this.plugin = plugin;
    }

    /** Each variant's resource and asset merge tasks first hand their inputs to the plugin. */
    @Override
    public void execute(LibraryVariant variant) {
        variant.getMergeResourcesProvider().get().doFirst(new ThemePluginActionThree(plugin));
        variant.getMergeAssetsProvider().get().doFirst(new ThemePluginActionFour(plugin));
    }

}
