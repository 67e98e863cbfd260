/*
 * Generates Android colors.xml resources from ThemeConfig. apply sets the global ThemeConfig.theme
 * flag before each writeColor call, true for values and false for values-night, so every color
 * read in writeColor depends on that flag. Each call builds a new DOM document with three groups
 * of entries, base colors, alpha variants and foreground-on-surface pairs, then writes it to
 * colors.xml in the named folder.
 */
package com.calverex.smart.plugin.theme.core.xml

import com.calverex.smart.plugin.theme.ThemePlugin
import com.calverex.smart.plugin.theme.util.DomUtil
import com.calverex.smart.theme.config.ThemeConfig
import com.calverex.smart.theme.config.type.ThemeType
import com.calverex.smart.theme.config.util.ColorUtil
import java.io.File
import java.util.Locale

class ColorXmlWriter {

    private val colorStringNamePrefix = "thing_theme_color_"

    private fun writeColor(targetFile: File, valuesDirName: String) {
        val doc = DomUtil.newDocument()
        DomUtil.writeResourceRootElement(doc)
        DomUtil.writeComment(doc)

        // Entry names are the prefix plus the lowercased enum name, e.g. B1_2 becomes
        // thing_theme_color_b1_2.
        val colorTypes = listOf(
            ThemeType.B1, ThemeType.B1_2, ThemeType.B2, ThemeType.B2_2, ThemeType.B3, ThemeType.B3_2, ThemeType.B4,
            ThemeType.B4_2, ThemeType.B5, ThemeType.B5_2, ThemeType.B6, ThemeType.B6_2,
            ThemeType.M1, ThemeType.M1_1, ThemeType.M1_2, ThemeType.M2, ThemeType.M2_1, ThemeType.M2_2, ThemeType.M3,
            ThemeType.M3_1, ThemeType.M3_2, ThemeType.M4, ThemeType.M4_1, ThemeType.M4_2, ThemeType.M5, ThemeType.M5_1, ThemeType.M5_2,
        ).map { DomUtil.writeColorElement(doc, colorStringNamePrefix + it.name.lowercase(Locale.getDefault()), ThemeConfig.getThemeColor(it)) }

        // Nineteen alpha steps, 5 to 95 by 5, for each of the eleven base types give 209 entries;
        // M1 at step 35 becomes thing_theme_color_m1_alpha_35 with 0.35f passed to colorWithAlpha.
        listOf(
            ThemeType.B1, ThemeType.B2, ThemeType.B3, ThemeType.B4,
            ThemeType.B5, ThemeType.B6, ThemeType.M1, ThemeType.M2, ThemeType.M3, ThemeType.M4, ThemeType.M5
        ).let { typList ->
            (5..95 step 5).map { alpha ->
                typList.map {
                    // The mapped lists are discarded; only the calls' effect on doc matters.
                    DomUtil.writeColorElement(
                        doc,
                        colorStringNamePrefix + it.name.lowercase(Locale.getDefault()) + "_alpha_" + alpha,
                        ColorUtil.colorWithAlpha(ThemeConfig.getThemeColor(it), alpha.div(100f))
                    )
                }
            }
        }

        val foregroundTypes = listOf(ThemeType.N1, ThemeType.N2, ThemeType.N3, ThemeType.N4, ThemeType.N5, ThemeType.N6, ThemeType.N7, ThemeType.N8, ThemeType.N9)
        val fontSurfaceTypes = listOf(
            ThemeType.B1, ThemeType.B1_2, ThemeType.B2, ThemeType.B2_2, ThemeType.B3, ThemeType.B3_2, ThemeType.B4,
            ThemeType.B4_2, ThemeType.B5, ThemeType.B5_2, ThemeType.B6, ThemeType.B6_2,
            ThemeType.M1, ThemeType.M1_1, ThemeType.M1_2, ThemeType.M2, ThemeType.M2_1, ThemeType.M2_2, ThemeType.M3,
            ThemeType.M3_1, ThemeType.M3_2, ThemeType.M4, ThemeType.M4_1, ThemeType.M4_2, ThemeType.M5, ThemeType.M5_1, ThemeType.M5_2,
        )

        // Each of the nine N foreground types is paired with all 27 surface types, 243 entries,
        // named surface first: thing_theme_color_b2_n3 holds getThemeForegroundColor(N3, B2).
        foregroundTypes.map { fgType ->
            fontSurfaceTypes.map { bgType ->
                DomUtil.writeColorElement(
                    doc,
                    colorStringNamePrefix + bgType.name.lowercase(Locale.getDefault()) + "_" + fgType.name.lowercase(Locale.getDefault()),
                    ThemeConfig.getThemeForegroundColor(fgType, bgType)
                )
            }
        }

        val parentFile = File(targetFile.absolutePath + File.separator + valuesDirName)
        if (!parentFile.exists()) {
            parentFile.mkdirs()
        }

        val targetDimenFile =
            File(parentFile.absolutePath + File.separator + "colors.xml")

        if (!targetDimenFile.exists()) {
            targetDimenFile.createNewFile()
        }
        DomUtil.writeFile(doc, targetDimenFile)
    }

    fun apply(targetFile: File) {
        ThemePlugin.tracker.trackBegin("Theme Plugin", "Configuring theme color xml")
        ThemeConfig.theme = true
        writeColor(targetFile, "values")
        // The flag stays false after apply returns.
        ThemeConfig.theme = false
        writeColor(targetFile, "values-night")
        ThemePlugin.tracker.trackEnd("Theme Plugin", "Successful!")
    }
}
