/*
 * Stand-in for the device-cloud SDK's theme-config library: alphas of a theme's foregrounds; n8 is
 * the alpha of the mask behind alerts (null: the theme's maskAlpha).
 */
package com.calverex.smart.theme.config.bean

class ColorAlphaBean {
    var n8: Float? = null
}
