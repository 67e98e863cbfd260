package com.calverex.smart.plugin.theme

/**
 * theme configuration
 *
 */
open class ThemeExtension {
    /**
     * the theme config path.
     */
    var configPath = ""

    /**
     * the absolute theme config path.
     */
    var absoluteConfigPath = ""

    /**
     * whether to support Flutter
     */
    var supportFlutter = false
}
