/*
 * Stand-in for the device-cloud SDK's theme-config library: the theme's corner radii (dp); in
 * size_config.json the keys are upper case (C1...).
 */
package com.calverex.smart.theme.config.bean

class CornerSizeBean {
    var c1: Float = 4f
    var c2: Float = 8f
    var c3: Float = 12f
    var c4: Float = 16f
}
