/*
 * Stand-in for the device-cloud SDK's theme-config library: the theme's image sizes (dp); in
 * size_config.json the keys are upper case (I1...).
 */
package com.calverex.smart.theme.config.bean

class ImageSizeBean {
    var i1: Float = 16f
    var i2: Float = 24f
    var i3: Float = 32f
    var i4: Float = 48f
    var i5: Float = 64f
}
