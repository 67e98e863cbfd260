/*
 * Writes values/compat-colors.xml, defining legacy colour names as aliases of the theme colour
 * resources. Most entries point at fixed thing_theme_color resources. A few take a value from the
 * old config's colors object, with a hard-coded fallback, and one is computed from the loaded B1
 * theme colour. Because it reads ThemeConfig, the theme must be loaded before apply is called.
 */
package com.calverex.smart.plugin.theme.core.compat

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.plugin.theme.ThemePlugin
import com.calverex.smart.plugin.theme.util.DomUtil
import com.calverex.smart.theme.config.ThemeConfig
import com.calverex.smart.theme.config.type.ThemeType
import com.calverex.smart.theme.config.util.ColorUtil
import java.io.File

class CompatColorXmlWriter {

    /**
     * Picks the overlay used for secondary_button_select_color: black at 0.05 alpha over a light
     * colour, white at 0.1 alpha over a dark one.
     */
    private fun greyColor(color: Int): Int {
        return if (ColorUtil.isLightColor(color)) {
            ColorUtil.argb(0.05f, 0f, 0f, 0f)
        } else {
            ColorUtil.argb(0.1f, 1f, 1f, 1f)
        }
    }

    /**
     * Normalizes a hex string toward '#' plus eight digits, adding '#' when it is missing. A
     * result of 2 to 6 characters is left-padded with zeros to 9 characters, so 'ff00' becomes
     * '#0000ff00', and an 8-character one gains a single zero. 7- and 9-character strings pass
     * through unchanged.
     */
    private fun optFixedColor(colorHexString: String): String {
        var color = colorHexString
        if (!color.startsWith("#")) {
            color = "#$color"
        }
        if (color.length in 2..6) {
            val stringBuilder = StringBuilder()
            for (i in 0 until 9 - color.length) {
                stringBuilder.append("0")
            }
            color = String.format("#${stringBuilder}%s", color.substring(1))
        } else if (color.length == 8) {
            color = String.format("#0%s", color.substring(1))
        }
        return color
    }

    @ExperimentalUnsignedTypes
    fun apply(configJson: JSONObject?, targetFile: File) {
        // Without a colors object nothing is written and no tracking is started.
        val colorsObj = configJson?.getJSONObject("colors") ?: return
        ThemePlugin.tracker.trackBegin(
            "Theme Plugin",
            "Configuring theme compat color xml"
        )
        val document = DomUtil.newDocument()
        DomUtil.writeResourceRootElement(document)
        DomUtil.writeComment(document)
        DomUtil.writeColorElement(document, "status_bg_color", "@color/thing_theme_color_b2")
        DomUtil.writeColorElement(document, "list_primary_color", "@color/thing_theme_color_b6_n1")
        DomUtil.writeColorElement(document, "list_sub_color", "@color/thing_theme_color_b6_n2")
        DomUtil.writeColorElement(document, "primary_button_select_color", "@color/thing_theme_color_m1_2")
        DomUtil.writeColorElement(document, "list_bg_color", "@color/thing_theme_color_b6")
        DomUtil.writeColorElement(document, "list_line_color", "@color/thing_theme_color_b6_n7")
        DomUtil.writeColorElement(document, "navbar_font_color", "@color/thing_theme_color_b2_n5")
        DomUtil.writeColorElement(document, "primary_button_font_color", "@color/thing_theme_color_m1_n1")
        DomUtil.writeColorElement(document, "list_secondary_color", "@color/thing_theme_color_b6_2_n1")

        DomUtil.writeColorElement(document, "app_bg_color", "@color/thing_theme_color_b1")
        DomUtil.writeColorElement(document, "primary_button_bg_color", "@color/thing_theme_color_m1")
        DomUtil.writeColorElement(document, "secondary_button_font_color", "@color/thing_theme_color_m1")
        DomUtil.writeColorElement(document, "status_font_color", "@color/thing_theme_color_b2_n5")

        // These entries take overrides from the old config and fall back to fixed values when a
        // key is missing or null.
        DomUtil.writeColorElement(document, "notice_bg_color", colorsObj.getString("notice_bg_color") ?: "#FFF8D8")
        DomUtil.writeColorElement(document, "secondary_button_bg_color", colorsObj.getString("secondary_button_bg_color") ?: "#FFFFFF")
        DomUtil.writeColorElement(document, "navbar_bg_color", colorsObj.getString("navbar_bg_color") ?: "#303030")
        DomUtil.writeColorElement(document, "notice_font_color", colorsObj.getString("notice_font_color") ?: "@color/thing_theme_color_m1")
        // The overlay is an ARGB Int: toUInt avoids a minus sign when the high alpha bit is set,
        // and toString(16) drops leading zeros. For example, an Int 0x0D000000 becomes 'd000000',
        // which optFixedColor turns back into '#0d000000'.
        DomUtil.writeColorElement(document, "secondary_button_select_color", optFixedColor(greyColor(ThemeConfig.getThemeColor(
            ThemeType.B1)).toUInt().toString(16)))
        DomUtil.writeColorElement(document, "home_index_bg_start_color", colorsObj.getString("home_index_bg_start_color") ?: "@color/thing_theme_color_m1")

        val sep = File.separator
        // Output goes to values/compat-colors.xml under the target res dir, and the directory and
        // file are created when absent before DomUtil writes the document into them.
        val valuesDir = File("${targetFile.absolutePath}${sep}values")
        if (!valuesDir.exists()) {
            valuesDir.mkdirs()
        }
        val themeFile = File("${valuesDir.absolutePath}${sep}compat-colors.xml")
        if (!themeFile.exists()) {
            themeFile.createNewFile()
        }

        DomUtil.writeFile(document, themeFile)
        ThemePlugin.tracker.trackEnd("Theme Plugin", "Successful!")
    }
}
