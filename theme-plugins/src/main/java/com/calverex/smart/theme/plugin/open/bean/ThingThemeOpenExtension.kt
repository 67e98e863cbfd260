/*
 * Top-level build-script object that owns one light theme, configurable through either a Gradle
 * Action or a Groovy closure, both of which edit the same instance in place.
 */
package com.calverex.smart.theme.plugin.open.bean

import groovy.lang.Closure
import org.gradle.api.Action
import org.gradle.util.ConfigureUtil

public open class ThingThemeOpenExtension {

    var lightTheme = ThingThemeOpenThemeExtension()

    public fun lightTheme(action: Action<ThingThemeOpenThemeExtension>) {
        action.execute(lightTheme)
    }

    public fun lightTheme(c: Closure<Any?>) {
        ConfigureUtil.configure(c, lightTheme)
    }

    override fun toString(): String {
        return "ThingThemeOpenExtension(lightTheme=$lightTheme)"
    }


}
