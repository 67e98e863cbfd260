/*
 * Groups a theme's colour and colour-alpha blocks, each offered as an Action overload and a
 * Closure overload that configure the same nested object in place.
 */
package com.calverex.smart.theme.plugin.open.bean

import groovy.lang.Closure
import org.gradle.api.Action
import org.gradle.util.ConfigureUtil

public open class ThingThemeOpenThemeExtension {

    var color = ThingThemeOpenColorExtension()
    var colorAlpha = ThingThemeOpenColorAlphaExtension()

    public fun color(action: Action<ThingThemeOpenColorExtension>) {
        action.execute(color)
    }

    /**
     * ConfigureUtil makes the closure delegate to color, so bare calls such as themeColor(...)
     * inside it reach that object.
     */
    public fun color(c: Closure<Any?>) {
        ConfigureUtil.configure(c, color)
    }

    public fun colorAlpha(action: Action<ThingThemeOpenColorAlphaExtension>) {
        action.execute(colorAlpha)
    }

    public fun colorAlpha(c: Closure<Any?>) {
        ConfigureUtil.configure(c, colorAlpha)
    }

    override fun toString(): String {
        return "ThingThemeOpenThemeExtension(color=$color, colorAlpha=$colorAlpha)"
    }

}
