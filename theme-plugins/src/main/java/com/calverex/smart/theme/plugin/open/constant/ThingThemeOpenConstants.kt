/*
 * Holds one shared string constant, the extension name thingOpenTheme.
 */
package com.calverex.smart.theme.plugin.open.constant

object ThingThemeOpenConstants {

    const val EXTENSION_NAME = "thingOpenTheme"


}
