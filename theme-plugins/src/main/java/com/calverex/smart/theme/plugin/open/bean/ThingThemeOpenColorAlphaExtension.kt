/*
 * Holds one optional alpha value for the alert mask, left null until alertMaskAlpha(Float) sets
 * it.
 */
package com.calverex.smart.theme.plugin.open.bean

public open class ThingThemeOpenColorAlphaExtension {

    var alertMaskAlpha: Float? = null

    public fun alertMaskAlpha(alertMaskAlpha: Float) {
        this.alertMaskAlpha = alertMaskAlpha
    }

    override fun toString(): String {
        return "ThingThemeOpenColorAlphaExtension(alertMaskAlpha=$alertMaskAlpha)"
    }
}
