/*
 * Maps each theme colour name to an Int colour read from ThemeConfig, either a base colour by
 * ThemeType or a foreground colour for a text level over a given background type. Entry arguments
 * run once, when the enum class is first initialised, so later ThemeConfig changes do not reach
 * these values.
 */
package com.calverex.smart.theme.plugin.open.constants

import com.calverex.smart.theme.config.ThemeConfig
import com.calverex.smart.theme.config.type.ThemeType

/**
 * 主题色
 */
public enum class ThingThemeOpenColorEnum(public val colorName: String, public val color: Int) {

    COLOR_THEME("theme", ThemeConfig.getThemeColor(ThemeType.M1)),
    COLOR_WARNING("warning", ThemeConfig.getThemeColor(ThemeType.M2)),
    COLOR_TIPS("tips", ThemeConfig.getThemeColor(ThemeType.M3)),
    COLOR_GUIDE("guide", ThemeConfig.getThemeColor(ThemeType.M4)),
    COLOR_TAB_BAR_SELECTED("tab_bar_selected", ThemeConfig.getThemeColor(ThemeType.M5)),
    COLOR_BACKGROUND("background", ThemeConfig.getThemeColor(ThemeType.B1)),
    COLOR_NAVIGATOR_BG("navigator_bg", ThemeConfig.getThemeColor(ThemeType.B2)),
    /**
     * Bottom tab bar takes B5 while card and alert backgrounds take B3 and B4, so the B series is
     * not in declaration order.
     */
    COLOR_BOTTOM_TAB_BAR("bottom_tab_bar", ThemeConfig.getThemeColor(ThemeType.B5)),
    COLOR_CARD_BG("card_bg", ThemeConfig.getThemeColor(ThemeType.B3)),
    COLOR_ALERT_BG("alert_bg", ThemeConfig.getThemeColor(ThemeType.B4)),

    /**
     * Alert mask and list cell background reuse M1, the same type as COLOR_THEME.
     */
    COLOR_ALERT_MASK("alert_mask", ThemeConfig.getThemeColor(ThemeType.M1)),

    // list cell bg  M1
    COLOR_LIST_CELL_BG("list_cell_bg", ThemeConfig.getThemeColor(ThemeType.M1)),

    // 模块N字段

    // 背景前景文字N1 - N2_ N3 - N4
    COLOR_HEAD_LINE_TEXT("head_line_text", ThemeConfig.getThemeForegroundColor(ThemeType.N1, ThemeType.B1)),
    COLOR_SUB_HEAD_TEXT("sub_head_text", ThemeConfig.getThemeForegroundColor(ThemeType.N2, ThemeType.B1)),
    COLOR_AUXI_LIBIARY_TEXT(
        "auxi_libiary_text",
        ThemeConfig.getThemeForegroundColor(ThemeType.N3, ThemeType.B1)
    ),
    COLOR_DISABLE_TEXT("disable_text", ThemeConfig.getThemeForegroundColor(ThemeType.N4, ThemeType.B1)),

    /**
     * These four pair N1 with M1 to M4, matching the order of the first four entries.
     */
    COLOR_THEME_TEXT("theme_text", ThemeConfig.getThemeForegroundColor(ThemeType.N1, ThemeType.M1)),
    COLOR_WARNING_TEXT("warning_text", ThemeConfig.getThemeForegroundColor(ThemeType.N1, ThemeType.M2)),
    COLOR_TIPS_TEXT("tips_text", ThemeConfig.getThemeForegroundColor(ThemeType.N1, ThemeType.M3)),
    COLOR_GUIDE_TEXT("guide_text", ThemeConfig.getThemeForegroundColor(ThemeType.N1, ThemeType.M4))

}
