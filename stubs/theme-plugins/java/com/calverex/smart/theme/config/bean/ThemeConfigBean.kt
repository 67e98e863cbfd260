/*
 * Stand-in for the device-cloud SDK's theme-config library: the app's theme config: the light
 * theme's fields, and the dark theme as blackTheme (null: the dark template).
 */
package com.calverex.smart.theme.config.bean

class ThemeConfigBean : ThemeBean() {
    var blackTheme: ThemeBean? = null
}
