/*
 * Generates a values resource XML that holds one color for each ThingThemeOpenColorEnum entry,
 * under a generated-resource directory. deal is the entry point: it wraps writeColor in tracker
 * begin and end messages and sets ThemeConfig.theme to true only for the write.
 */
package com.calverex.smart.theme.plugin.open.utils

import com.calverex.smart.plugin.theme.ThemePlugin
import com.calverex.smart.plugin.theme.util.DomUtil
import com.calverex.smart.theme.config.ThemeConfig
import com.calverex.smart.theme.plugin.open.constants.ThingThemeOpenColorEnum
import java.io.File
import org.w3c.dom.Document

class OpenColorUtils {

    companion object {
        private const val PARENT_LIGHT_VALUE = "values"
        private const val LIGHT_VALUE_NAME = "thing_theme_open_color.xml"
        private const val COLOR_PREFIX = "thing_theme_open_color_"
    }

    private fun writeColor(genResParent: File) {
        var document = DomUtil.newDocument()
        DomUtil.writeResourceRootElement(document)
        DomUtil.writeComment(document)

        // Each entry's resource name is COLOR_PREFIX plus its colorName; a colorName of primary,
        // for instance, gives thing_theme_open_color_primary.
        for (ttoce in ThingThemeOpenColorEnum.values()) {
            DomUtil.writeColorElement(document, COLOR_PREFIX +
                    ttoce.colorName, ttoce.color)
        }

        // The output goes to genResParent/values/thing_theme_open_color.xml. Missing directories
        // and the file are created first, then writeFile writes the document there.
        var parent = File(genResParent, PARENT_LIGHT_VALUE)
        if (!parent.exists()) {
            parent.mkdirs()
        }
        var file = File(parent, LIGHT_VALUE_NAME)
        if (!file.exists()) {
            file.createNewFile()
        }
        DomUtil.writeFile(document, file)
    }

    fun deal(genResParent: File) {
        ThemePlugin.Companion.tracker.trackBegin("ThingThemeOpenPlugin", "Configuring open theme color xml")
        ThemeConfig.theme = true
        // If writeColor throws, the reset to false and trackEnd are both skipped.
        writeColor(genResParent)
        ThemeConfig.theme = false
        ThemePlugin.Companion.tracker.trackEnd("ThingThemeOpenPlugin", "open theme color xml generate Successful!")
    }
}
