/*
 * Stand-in for the device-cloud SDK's theme-config library: one theme (light or dark): colours,
 * foreground alphas, corner scale (applied to the corner sizes), fonts by name ("app_font") and
 * mask alpha.
 */
package com.calverex.smart.theme.config.bean

open class ThemeBean {
    var colors: ColorBean = ColorBean()
    var colorAlpha: ColorAlphaBean = ColorAlphaBean()
    var corner: Float = 1f
    var font: MutableMap<String, String> = mutableMapOf()
    var maskAlpha: Float = 0.5f
}
