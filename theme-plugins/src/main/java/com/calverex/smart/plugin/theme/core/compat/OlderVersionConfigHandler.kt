/*
 * Handles a config without a ui_theme section by patching the internal light and dark template
 * themes from older-format keys, then loading them as the active theme. The light template's
 * fields form the top-level config and the dark template becomes its blackTheme.
 */
package com.calverex.smart.plugin.theme.core.compat

import com.alibaba.fastjson.JSONObject
import com.calverex.smart.plugin.theme.core.json.FastJsonUtil
import com.calverex.smart.theme.config.ThemeConfig
import com.calverex.smart.theme.config.bean.ThemeBean
import com.calverex.smart.theme.config.bean.ThemeConfigBean

class OlderVersionConfigHandler {

    /**
     * primary_button_bg_color from colors overrides m1 only when it is non-empty. m5 takes the
     * top-level tab_selected_color, or else m1 after that override. With a null config both reads
     * are skipped and m5 simply copies m1.
     */
    private fun applyOldConfig(themeBean: ThemeBean, configJson: JSONObject?) {
        val colorsObj = configJson?.getJSONObject("colors")
        colorsObj?.getString("primary_button_bg_color")?.let {
            if (it.isNotEmpty()) {
                themeBean.colors.m1 = it
            }
        }

        val tabSelectedColor = configJson?.getString("tab_selected_color")
        if (tabSelectedColor.isNullOrEmpty()) {
            themeBean.colors.m5 = themeBean.colors.m1
        } else {
            themeBean.colors.m5 = tabSelectedColor
        }
    }

    /**
     * The same older values are applied to both templates, so light and dark share the m1 and m5
     * overrides while keeping their other colours.
     */
    fun apply(configJson: JSONObject?) {
        val internalLightTheme = ThemeConfig.getInternalTemplateLightTheme()
        applyOldConfig(internalLightTheme, configJson)

        val internalDarkTheme = ThemeConfig.getInternalTemplateDarkTheme()
        applyOldConfig(internalDarkTheme, configJson)

        val themeConfigBean = ThemeConfigBean()
        themeConfigBean.colors = internalLightTheme.colors
        themeConfigBean.colorAlpha = internalLightTheme.colorAlpha
        themeConfigBean.corner = internalLightTheme.corner
        themeConfigBean.font = internalLightTheme.font
        themeConfigBean.maskAlpha = internalLightTheme.maskAlpha
        themeConfigBean.blackTheme = internalDarkTheme
        ThemeConfig.loadTheme(FastJsonUtil.toJson(themeConfigBean), true)
    }
}
