/*
 * Stand-in for the device-cloud SDK's theme-config library: the theme's icon font sizes (sp); in
 * size_config.json the keys are upper case (F1...).
 */
package com.calverex.smart.theme.config.bean

class IconFontSize {
    var f1: Float = 16f
    var f2: Float = 20f
    var f3: Float = 24f
}
