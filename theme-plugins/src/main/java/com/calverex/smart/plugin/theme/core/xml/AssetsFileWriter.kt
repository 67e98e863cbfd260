/*
 * Writes theme assets into a thingTheme folder under the given directory. apply creates the
 * folder, writes the pretty-printed ThemeConfig bean as ui_theme_config.json, then either copies
 * the app font into it or deletes the copy already there. The font branch reads the project's
 * includeFlutter extra property and the ThemeExtension's supportFlutter flag, so the
 * ThemeExtension must be registered before apply runs, or getByType throws. The trackBegin in
 * apply is closed by the trackEnd in copyThemeJsonFile.
 */
package com.calverex.smart.plugin.theme.core.xml

import com.calverex.smart.plugin.theme.ThemeExtension
import com.calverex.smart.plugin.theme.ThemePlugin
import com.calverex.smart.plugin.theme.core.json.FastJsonUtil
import com.calverex.smart.theme.config.ThemeConfig
import com.calverex.smart.theme.config.type.ThemeType
import java.io.File
import org.gradle.api.Project
import org.gradle.api.plugins.ExtraPropertiesExtension

class AssetsFileWriter(private var project: Project) {

    private val configJsonName = "ui_theme_config.json"

    private fun copyFontFile(assetsParentFile: File) {
        val extension = project.extensions.getByName("ext") as ExtraPropertiesExtension
        val themeExtension = project.extensions.getByType(ThemeExtension::class.java)
        var flag = false
        // includeFlutter is optional; when set it must be a Boolean or the cast throws.
        if (extension.has("includeFlutter")) {
            flag = (extension.get("includeFlutter") as Boolean)
        }
        if (flag || themeExtension.supportFlutter) {
            ThemePlugin.tracker.trackBegin("Theme Plugin", "Configuring flutter theme")
            val fontFile =
                File(project.projectDir, "src/main/res/font/${ThemeConfig.getFont(ThemeType.APP_FONT)}.ttf")
            // A missing font under res/font is skipped rather than failing, and the end message
            // then reports nothing to do; an existing asset copy is overwritten.
            if (fontFile.exists()) {
                fontFile.copyTo(File(assetsParentFile, "${ThemeConfig.getFont(ThemeType.APP_FONT)}.ttf"), true)
            }
            ThemePlugin.tracker.trackEnd("Theme Plugin", if (fontFile.exists()) "Configure successful!" else "Nothing to do!")
        } else {
            // With Flutter support off, any font copy in the folder is removed, so it holds only
            // the JSON config.
            val fontFile = File(assetsParentFile, "${ThemeConfig.getFont(ThemeType.APP_FONT)}.ttf")
            if (fontFile.exists()) {
                fontFile.delete()
            }
        }
    }

    private fun copyThemeJsonFile(assetsParentFile: File) {
        val json = FastJsonUtil.toJson(ThemeConfig.themeConfigBean)
        val themeJsonFile = File(assetsParentFile, configJsonName)
        if (!themeJsonFile.exists()) {
            themeJsonFile.createNewFile()
        }
        // writeBytes replaces earlier content, so the file holds only the current config, UTF-8
        // encoded.
        themeJsonFile.writeBytes(json.toByteArray())
        ThemePlugin.tracker.trackEnd("Theme Plugin", "Copy successful!")
    }

    private fun getThemeParentFile(targetFile: File): File {
        if (!targetFile.exists()) {
            targetFile.mkdirs()
        }
        val themeParentFile = File(targetFile.absolutePath, "thingTheme")
        if (!themeParentFile.exists()) {
            themeParentFile.mkdirs()
        }
        return themeParentFile
    }

    fun apply(targetFile: File) {
        ThemePlugin.tracker.trackBegin("Theme Plugin", "Copying theme config to assets")
        val themeParentFile = getThemeParentFile(targetFile)
        copyThemeJsonFile(themeParentFile)
        copyFontFile(themeParentFile)
    }
}
