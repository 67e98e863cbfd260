/*
 * Stand-in for the device-cloud SDK's theme-config library: colour arithmetic on ARGB ints and
 * "#AARRGGBB" texts.
 */
package com.calverex.smart.theme.config.util

import kotlin.math.roundToInt

object ColorUtil {

    private fun channel(value: Float): Int = (value.coerceIn(0f, 1f) * 255f).roundToInt()

    /** The colour with its alpha replaced by alpha (0..1). */
    fun colorWithAlpha(color: Int, alpha: Float): Int = (channel(alpha) shl 24) or (color and 0x00FFFFFF)

    /** An ARGB int from channels 0..1. */
    fun argb(alpha: Float, red: Float, green: Float, blue: Float): Int =
        (channel(alpha) shl 24) or (channel(red) shl 16) or (channel(green) shl 8) or channel(blue)

    /** True when the colour's luminance (0.299 R + 0.587 G + 0.114 B) is at least half. */
    fun isLightColor(color: Int): Boolean {
        val r = (color shr 16) and 0xFF
        val g = (color shr 8) and 0xFF
        val b = color and 0xFF
        return (0.299 * r + 0.587 * g + 0.114 * b) / 255.0 >= 0.5
    }

    /** Parses #RGB, #RRGGBB or #AARRGGBB (no alpha: opaque). */
    fun parseColor(color: String): Int {
        var hex = color.trim().removePrefix("#")
        if (hex.length == 3) {
            hex = hex.map { "$it$it" }.joinToString("")
        }
        return when (hex.length) {
            6 -> (0xFF000000 or hex.toLong(16)).toInt()
            8 -> hex.toLong(16).toInt()
            else -> throw IllegalArgumentException("Unknown color: $color")
        }
    }

    /** An alpha 0..1 as the two hex digits of its channel, e.g. 0.1 -> "1A". */
    fun floatToString(alpha: Float): String = String.format("%02X", channel(alpha))

    /** "#RRGGBB" (or "#AARRGGBB", whose alpha is replaced) with the alpha digits in front. */
    fun appendAlphaChannel(color: String, alpha: String): String {
        val hex = color.trim().removePrefix("#")
        return "#" + alpha + hex.substring(hex.length - 6)
    }

    /** The colour as "#AARRGGBB". */
    fun valueOf(color: Int): String = String.format("#%08X", color)

    /**
     * overlay drawn over base with overlay's alpha (source-over); the result keeps base's alpha.
     */
    fun blendARGB(base: Int, overlay: Int): Int {
        val a = ((overlay ushr 24) and 0xFF) / 255f
        fun mix(shift: Int): Int {
            val b = (base shr shift) and 0xFF
            val o = (overlay shr shift) and 0xFF
            return (b * (1 - a) + o * a).roundToInt() and 0xFF
        }
        return (base and 0xFF000000.toInt()) or (mix(16) shl 16) or (mix(8) shl 8) or mix(0)
    }
}
