/*
 * Reads the module's theme and size JSON after project evaluation and loads them into the shared
 * ThemeConfig singleton. It then generates Android resource files and assets from that state under
 * thingsrc. Theme config comes from a file chosen through the extension, or from config.json; a
 * config without a non-empty ui_theme section goes to OlderVersionConfigHandler instead. The
 * writers run only after both loads, and the generated res directory is wiped and rebuilt on each
 * evaluation. Style XML is produced later, just before resource merging, from the merge inputs.
 */
package com.calverex.smart.plugin.theme.core

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.NameFilter
import com.calverex.smart.plugin.theme.ThemeExtension
import com.calverex.smart.plugin.theme.core.compat.CompatColorXmlWriter
import com.calverex.smart.plugin.theme.core.compat.OlderVersionConfigHandler
import com.calverex.smart.plugin.theme.core.json.FastJsonUtil
import com.calverex.smart.plugin.theme.core.xml.AssetsFileWriter
import com.calverex.smart.plugin.theme.core.xml.ColorXmlWriter
import com.calverex.smart.plugin.theme.core.xml.DimenXmlWriter
import com.calverex.smart.plugin.theme.core.xml.StyleXmlWriter
import com.calverex.smart.plugin.theme.util.ThingLogger
import com.calverex.smart.theme.config.ThemeConfig
import com.calverex.smart.theme.config.bean.CornerSizeBean
import com.calverex.smart.theme.config.bean.IconFontSize
import com.calverex.smart.theme.config.bean.ImageSizeBean
import com.calverex.smart.theme.config.bean.SpaceSizeBean
import com.calverex.smart.theme.config.bean.TextSizeBean
import java.io.File
import java.io.FileInputStream
import java.nio.charset.Charset
import org.gradle.api.Project
import org.gradle.api.file.FileCollection

internal class ThemeConfigLifecycleCallbacks(private var project: Project) :
    LifecycleCallbacks {

    /**
     * Relative to the project directory; resSourceSet returns this same path, and the compat and
     * style writers also write here.
     */
    private val resDir = "thingsrc/ui-theme-values/res"
    private val assetsDir = "thingsrc/ui-theme-assets"
    private val configJsonFileName = "config.json"
    private val sizeConfigJsonFileName = "src/main/assets/thingTheme/size_config.json"

    /**
     * Resolves the file in priority order: absoluteConfigPath if non-empty, else configPath
     * relative to the project dir, else config.json there. A missing file yields an empty string
     * rather than an error, and callers treat that as no config.
     */
    private fun getConfigJsonStr(themeExtension: ThemeExtension): String {
        val file: File? =
            if (themeExtension.absoluteConfigPath.isNotEmpty()) {
                File(themeExtension.absoluteConfigPath)
            } else if (themeExtension.configPath != "") {
                File(project.projectDir, themeExtension.configPath)
            } else {
                null
            }
        val f = file ?: File(project.projectDir, configJsonFileName)
        return if (!f.exists()) {
            ""
        } else {
            String(FileInputStream(f).use { it.readBytes() }, Charset.forName("UTF-8"))
        }
    }

    @JvmOverloads
    private fun getSizeConfigJson(adjustCornerValueByType: Boolean = false): String {
        // The NameFilter upper-cases every property name serialized from the five size beans, so a
        // field named small inside TextSizeBean is written as SMALL. Names on all other objects,
        // including the wrapping config bean, pass through unchanged.
        return JSON.toJSONString(if (adjustCornerValueByType) ThemeConfig.adjustedOverallSizeConfigBean else ThemeConfig.overallSizeConfigBean, object : NameFilter {
            // fastjson ignores @JSONField names on kotlin data classes, so size bean keys are upper-cased by hand
            override fun process(`object`: Any?, name: String?, value: Any?): String {
                return when(`object`) {
                    is ImageSizeBean,
                    is SpaceSizeBean,
                    is CornerSizeBean,
                    is TextSizeBean,
                    is IconFontSize-> {
                        name.orEmpty().uppercase()
                    }
                    else -> {
                        name.orEmpty()
                    }
                }
            }
        })
    }

    /**
     * Size config lives at a fixed path under the module's assets. An absent file gives an empty
     * string, which is still passed to ThemeConfig.loadSizeConfig.
     */
    private fun getSizeConfigJsonStr(): String {
        val f = File(project.projectDir, sizeConfigJsonFileName)
        return if (!f.exists()) {
            ""
        } else {
            val byteArray = FileInputStream(f).use { it.readBytes() }
            String(byteArray, Charset.forName("UTF-8"))
        }
    }

    private fun loadSizeConfigJson() {
        val jsonStr = getSizeConfigJsonStr()
        ThemeConfig.loadSizeConfig(jsonStr)
        ThingLogger.log("Theme Plugin", "overallSizeConfigBean: ${getSizeConfigJson(false)}")
    }

    private fun loadThemeConfigJson() {
        val themeExtension = project.extensions.getByType(ThemeExtension::class.java)
        val jsonStr = getConfigJsonStr(themeExtension)
        // With no config file the shared theme is left untouched, so whatever ThemeConfig already
        // holds stays in effect.
        if (jsonStr.isEmpty()) {
            ThingLogger.error("Theme Plugin", "No ui_theme config, skipping!!! apply internal default light theme")
            return
        }
        // Declared outside the try so that the older-format fallback below can still use the
        // config object if it was read before a later failure. After a parse failure it stays
        // null.
        var oldConfigJson: JSONObject? = null
        val configJson = try {
            val jsonObj = FastJsonUtil.parseObject(jsonStr)
            oldConfigJson = jsonObj?.getJSONObject("config")
            oldConfigJson?.getJSONObject("ui_theme")
        } catch (e: JSONException) {
            ThingLogger.error("Theme Plugin", "No ui_theme config, skipping!!! apply internal default light theme")
            null
        }

        // A missing or empty ui_theme means the older config format. The handler patches the
        // internal templates from the config object, which may be null, and loads the result
        // itself.
        if (configJson.isNullOrEmpty()) {
            OlderVersionConfigHandler().apply(oldConfigJson)
            return
        } else {
            ThingLogger.error("Theme Plugin", "Your app support ui_theme, applied that")
        }

        ThemeConfig.loadTheme(FastJsonUtil.toSafeJSONObject(configJson).toJSONString(), true)
    }

    /**
     * Both JSON loads run before any writer so the asset, color and dimen output reflects the
     * loaded theme and sizes.
     */
    override fun afterEvaluate() {
        loadThemeConfigJson()
        loadSizeConfigJson()

        val assetsFile = File(project.projectDir, assetsDir)
        AssetsFileWriter(project).apply(assetsFile)

        val resFile = File(project.projectDir, resDir)
        // Deleting the whole generated res tree drops files left by a previous run before the
        // writers recreate it.
        if (resFile.exists()) {
            resFile.deleteRecursively()
        }

        ColorXmlWriter().apply(resFile)
        DimenXmlWriter().apply(resFile)

        val themeExtension = project.extensions.getByType(ThemeExtension::class.java)
        // The config file is read and parsed a second time here. An empty string skips the compat
        // writer, and a parse error is only logged, so the resources already generated above stay
        // in place.
        val jsonStr = getConfigJsonStr(themeExtension)
        try {
            val jsonObj = FastJsonUtil.parseObject(jsonStr)
            val oldConfigJson = jsonObj?.getJSONObject("config")
            if (jsonStr.isNotEmpty()) {
                //生成ui-theme-values的资源文件需要在生成theme配置文件后执行
                CompatColorXmlWriter().apply(oldConfigJson, resFile)
            }
        } catch (e: JSONException) {
            ThingLogger.error("Theme Plugin", "Parse config.json failed, can't configure theme compat color xml!!!")
        }
    }

    /**
     * Runs with the merge task's inputs and writes styles into the same generated res directory
     * that afterEvaluate fills.
     */
    override fun beforeMergeResources(inputFiles: FileCollection) {
        val resFile = File(project.projectDir, resDir)
        StyleXmlWriter().apply(inputFiles, resFile)
    }

    override val assetsSourceSet: List<String>
        get() = listOf(assetsDir)

    override val resSourceSet: List<String>
        get() = listOf(resDir)

    override fun beforeMergeAssets(inputFiles: FileCollection) {

    }
}
