/*
 * Stand-in for the device-cloud SDK's theme-config library: the theme's spaces (dp); in
 * size_config.json the keys are upper case (S1...).
 */
package com.calverex.smart.theme.config.bean

class SpaceSizeBean {
    var s1: Float = 4f
    var s2: Float = 8f
    var s3: Float = 12f
    var s4: Float = 16f
    var s5: Float = 20f
    var s6: Float = 24f
}
