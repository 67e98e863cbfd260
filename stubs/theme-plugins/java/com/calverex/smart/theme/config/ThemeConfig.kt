/*
 * Stand-in for the device-cloud SDK's theme-config library: the loaded theme config and the
 * values derived from it. theme picks the light (true) or dark (false) theme, pad the tablet
 * landscape sizes; both are set by the writer before each file.
 *
 * Colours: B1..B6 and M1..M5 come from the theme (an empty colour: the internal template's);
 * Bn_2 is Bn with the foreground (black on a light surface, white on a dark one) laid over at 5%,
 * Mn_1 is Mn at 50% alpha, Mn_2 is Mn with black laid over at 10%. Foregrounds N1..N9 are black
 * or white (by the surface's lightness) at alphas 90, 70, 50, 30, 100, 5, 10, mask, 20 %.
 * Sizes: text and icon font in sp, the others in dp; corners scaled by the theme's corner; a text
 * size's line height is 1.4 times it.
 */
package com.calverex.smart.theme.config

import com.alibaba.fastjson.JSON
import com.calverex.smart.theme.config.bean.ColorBean
import com.calverex.smart.theme.config.bean.OverallSizeConfigBean
import com.calverex.smart.theme.config.bean.ThemeBean
import com.calverex.smart.theme.config.bean.ThemeConfigBean
import com.calverex.smart.theme.config.type.ThemeType
import com.calverex.smart.theme.config.util.ColorUtil
import java.util.Locale

object ThemeConfig {

    private val lightColors = mapOf(
        "b1" to "#F8F8F8", "b2" to "#FFFFFF", "b3" to "#FFFFFF", "b4" to "#FFFFFF", "b5" to "#FFFFFF", "b6" to "#FFFFFF",
        "m1" to "#FF5A28", "m2" to "#FF4444", "m3" to "#00CC99", "m4" to "#1989FA", "m5" to "#FF5A28"
    )
    private val darkColors = mapOf(
        "b1" to "#000000", "b2" to "#1A1A1A", "b3" to "#1F1F1F", "b4" to "#262626", "b5" to "#1A1A1A", "b6" to "#1F1F1F",
        "m1" to "#FF5A28", "m2" to "#FF4444", "m3" to "#00CC99", "m4" to "#1989FA", "m5" to "#FF5A28"
    )

    var theme: Boolean = true
    var pad: Boolean = false

    var themeConfigBean: ThemeConfigBean = fromTemplates()
    var overallSizeConfigBean: OverallSizeConfigBean = OverallSizeConfigBean()

    /** The sizes with the corners scaled by the current theme's corner. */
    val adjustedOverallSizeConfigBean: OverallSizeConfigBean
        get() {
            val adjusted = JSON.parseObject(JSON.toJSONString(overallSizeConfigBean), OverallSizeConfigBean::class.java)
            val scale = current().corner
            adjusted.corner.c1 *= scale
            adjusted.corner.c2 *= scale
            adjusted.corner.c3 *= scale
            adjusted.corner.c4 *= scale
            return adjusted
        }

    private fun template(colors: Map<String, String>): ThemeBean {
        val bean = ThemeBean()
        bean.colors = JSON.parseObject(JSON.toJSONString(colors), ColorBean::class.java)
        return bean
    }

    fun getInternalTemplateLightTheme(): ThemeBean = template(lightColors)

    fun getInternalTemplateDarkTheme(): ThemeBean = template(darkColors)

    private fun fromTemplates(): ThemeConfigBean {
        val light = getInternalTemplateLightTheme()
        val bean = ThemeConfigBean()
        bean.colors = light.colors
        bean.blackTheme = getInternalTemplateDarkTheme()
        return bean
    }

    /**
     * Loads the theme config (a ThemeConfigBean as JSON). With useTemplate, colours the config
     * leaves empty come from the internal templates, and a missing dark theme is the dark template.
     */
    fun loadTheme(json: String, useTemplate: Boolean) {
        val bean = JSON.parseObject(json, ThemeConfigBean::class.java) ?: ThemeConfigBean()
        if (useTemplate) {
            if (bean.blackTheme == null) {
                bean.blackTheme = getInternalTemplateDarkTheme()
            }
            fill(bean.colors, lightColors)
            fill(bean.blackTheme!!.colors, darkColors)
        }
        themeConfigBean = bean
    }

    private fun fill(colors: ColorBean, defaults: Map<String, String>) {
        if (colors.b1.isEmpty()) colors.b1 = defaults.getValue("b1")
        if (colors.b2.isEmpty()) colors.b2 = defaults.getValue("b2")
        if (colors.b3.isEmpty()) colors.b3 = defaults.getValue("b3")
        if (colors.b4.isEmpty()) colors.b4 = defaults.getValue("b4")
        if (colors.b5.isEmpty()) colors.b5 = defaults.getValue("b5")
        if (colors.b6.isEmpty()) colors.b6 = defaults.getValue("b6")
        if (colors.m1.isEmpty()) colors.m1 = defaults.getValue("m1")
        if (colors.m2.isEmpty()) colors.m2 = defaults.getValue("m2")
        if (colors.m3.isEmpty()) colors.m3 = defaults.getValue("m3")
        if (colors.m4.isEmpty()) colors.m4 = defaults.getValue("m4")
        if (colors.m5.isEmpty()) colors.m5 = defaults.getValue("m5")
    }

    /** Loads size_config.json (empty text: the default sizes). */
    fun loadSizeConfig(json: String) {
        overallSizeConfigBean = if (json.isBlank()) OverallSizeConfigBean()
        else JSON.parseObject(json, OverallSizeConfigBean::class.java) ?: OverallSizeConfigBean()
    }

    private fun current(): ThemeBean =
        if (theme) themeConfigBean else themeConfigBean.blackTheme ?: getInternalTemplateDarkTheme()

    /** The font of the type ("" when none is configured); fonts are the config's, light or dark. */
    fun getFont(type: ThemeType): String = themeConfigBean.font[type.name.lowercase(Locale.ROOT)] ?: ""

    private fun base(name: String): Int {
        val colors = current().colors
        val defaults = if (theme) lightColors else darkColors
        val value = when (name) {
            "b1" -> colors.b1; "b2" -> colors.b2; "b3" -> colors.b3; "b4" -> colors.b4; "b5" -> colors.b5
            "b6" -> colors.b6; "m1" -> colors.m1; "m2" -> colors.m2; "m3" -> colors.m3; "m4" -> colors.m4
            "m5" -> colors.m5
            else -> throw IllegalArgumentException("Not a base colour: $name")
        }
        return ColorUtil.parseColor(if (value.isEmpty()) defaults.getValue(name) else value)
    }

    private fun overlayOn(surface: Int): Int = if (ColorUtil.isLightColor(surface)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()

    fun getThemeColor(type: ThemeType): Int {
        val parts = type.name.lowercase(Locale.ROOT).split("_")
        val color = base(parts[0])
        return when {
            parts.size == 1 -> color
            parts[0].startsWith("b") -> ColorUtil.blendARGB(color, ColorUtil.colorWithAlpha(overlayOn(color), 0.05f))
            parts[1] == "1" -> ColorUtil.colorWithAlpha(color, 0.5f)
            else -> ColorUtil.blendARGB(color, ColorUtil.colorWithAlpha(0xFF000000.toInt(), 0.1f))
        }
    }

    /** The foreground (N1..N9) drawn on the surface colour bg. */
    fun getThemeForegroundColor(fg: ThemeType, bg: ThemeType): Int {
        val alpha = when (fg) {
            ThemeType.N1 -> 0.9f
            ThemeType.N2 -> 0.7f
            ThemeType.N3 -> 0.5f
            ThemeType.N4 -> 0.3f
            ThemeType.N5 -> 1f
            ThemeType.N6 -> 0.05f
            ThemeType.N7 -> 0.1f
            ThemeType.N8 -> current().colorAlpha.n8 ?: current().maskAlpha
            ThemeType.N9 -> 0.2f
            else -> throw IllegalArgumentException("Not a foreground: $fg")
        }
        return ColorUtil.colorWithAlpha(overlayOn(getThemeColor(bg)), alpha)
    }

    /** A size by its name (t1, s3, c2, i1, f1, t1_line_height...), e.g. "17sp" or "8dp". */
    fun getDimen(name: String): String {
        val sizes = adjustedOverallSizeConfigBean
        val parts = name.lowercase(Locale.ROOT).split("_", limit = 2)
        val key = parts[0]
        val json = JSON.parseObject(JSON.toJSONString(sizes))
        val group = when (key[0]) {
            't' -> "text"; 's' -> "space"; 'c' -> "corner"; 'i' -> "image"; 'f' -> "iconFont"
            else -> throw IllegalArgumentException("Unknown size: $name")
        }
        var value = json.getJSONObject(group).getFloatValue(key)
        if (parts.size == 2 && parts[1] == "line_height") {
            value *= 1.4f
        }
        if (pad) {
            value *= sizes.padScale
        }
        val unit = if (key[0] == 't' || key[0] == 'f') "sp" else "dp"
        val text = if (value == Math.round(value).toFloat()) Math.round(value).toString()
        else String.format(Locale.ROOT, "%.1f", value)
        return text + unit
    }
}
