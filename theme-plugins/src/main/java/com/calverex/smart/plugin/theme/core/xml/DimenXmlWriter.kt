/*
 * Generates dimens.xml for six resource folders from ThemeConfig dimension values. apply sets the
 * global ThemeConfig.theme and pad flags before each writeDimen call, so those flags choose the
 * values read: theme true for day folders and false for -night ones, pad true only for the
 * -large-land folders. Each writeDimen call builds one document and writes it to dimens.xml in the
 * named folder.
 */
package com.calverex.smart.plugin.theme.core.xml

import com.calverex.smart.plugin.theme.ThemePlugin
import com.calverex.smart.plugin.theme.util.DomUtil
import com.calverex.smart.theme.config.ThemeConfig
import com.calverex.smart.theme.config.type.DimenType
import com.calverex.smart.theme.config.type.TextDimenType
import java.io.File
import java.util.Locale

class DimenXmlWriter {

    private val dimenStringNamePrefix = "thing_theme_dimen_"
    private fun writeDimen(targetFile: File, valueDirName:String) {

        val doc = DomUtil.newDocument()
        DomUtil.writeResourceRootElement(doc)
        DomUtil.writeComment(doc)

        // Each entry's key for getDimen is its lowercased enum name, the same text used after the
        // prefix.
        DimenType.values().forEach {
            val name = it.name.lowercase(Locale.getDefault())
            DomUtil.writeDimenElement(
                doc,
                dimenStringNamePrefix + name,
                ThemeConfig.getDimen(name)
            )
            // Types whose name starts with T also get one entry per TextDimenType; the key joins
            // both lowercased names with an underscore and is used for both the resource name and
            // the lookup.
            if (it.name.startsWith("T")) {
                TextDimenType.values().forEach { tdt ->
                    val tdtName =
                        name + "_" + tdt.name.lowercase(Locale.getDefault())
                    DomUtil.writeDimenElement(
                        doc,
                        dimenStringNamePrefix + tdtName,
                        ThemeConfig.getDimen(tdtName)
                    )
                }
            }
        }

        val parentFile = File(targetFile.absolutePath+ File.separator +valueDirName)
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }

        val targetDimenFile = File(parentFile.absolutePath + File.separator + "dimens.xml")

        if (!targetDimenFile.exists()) {
            targetDimenFile.createNewFile()
        }
        DomUtil.writeFile(doc, targetDimenFile)
    }

    fun apply(targetFile: File) {
        ThemePlugin.tracker.trackBegin("Theme Plugin", "Configuring theme dimen xml")

        ThemeConfig.theme = true
        ThemeConfig.pad = false
        writeDimen(targetFile, "values")
        // No flag changes between these two calls, so values and values-large get the same
        // content.
        writeDimen(targetFile, "values-large")

        ThemeConfig.pad = true
        writeDimen(targetFile, "values-large-land")


        ThemeConfig.theme = false
        ThemeConfig.pad = false
        writeDimen(targetFile, "values-night")
        writeDimen(targetFile, "values-large-night")

        ThemeConfig.pad = true
        // After apply returns, theme is left false and pad true.
        writeDimen(targetFile, "values-large-land-night")

        ThemePlugin.tracker.trackEnd("Theme Plugin", "Successful!")

    }
}
