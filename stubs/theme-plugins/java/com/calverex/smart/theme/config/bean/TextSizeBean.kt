/*
 * Stand-in for the device-cloud SDK's theme-config library: the theme's text sizes (sp); in
 * size_config.json the keys are upper case (T1...).
 */
package com.calverex.smart.theme.config.bean

class TextSizeBean {
    var t1: Float = 24f
    var t2: Float = 20f
    var t3: Float = 17f
    var t4: Float = 15f
    var t5: Float = 13f
    var t6: Float = 11f
}
