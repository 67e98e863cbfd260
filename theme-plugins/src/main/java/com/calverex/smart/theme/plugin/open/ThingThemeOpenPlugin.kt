/*
 * Gradle plugin that registers the "theme" and "thingOpenTheme" extensions and relays build
 * lifecycle events to a fixed list of callbacks. After the project is evaluated, it turns the
 * light-theme colors into a ThemeConfigBean, writes it to build/mapping_theme.json, and points
 * ThemeExtension at that file before the callbacks' afterEvaluate runs. For Android application or
 * library projects, apply adds the callbacks' res and assets directories to the source sets. It
 * also hooks every variant's resource and asset merge tasks, so the callbacks see those tasks'
 * input files before merging.
 */
package com.calverex.smart.theme.plugin.open

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.ParserConfig
import com.android.build.gradle.AppExtension
import com.android.build.gradle.BaseExtension
import com.android.build.gradle.LibraryExtension
import com.android.build.gradle.api.BaseVariant
import com.calverex.smart.plugin.theme.ThemeExtension
import com.calverex.smart.plugin.theme.core.LifecycleCallbacks
import com.calverex.smart.plugin.theme.core.ThemeConfigLifecycleCallbacks
import com.calverex.smart.plugin.theme.util.ThingLogger
import com.calverex.smart.plugin.theme.util.Tracker
import com.calverex.smart.theme.config.bean.ColorAlphaBean
import com.calverex.smart.theme.config.bean.ColorBean
import com.calverex.smart.theme.config.bean.ThemeConfigBean
import com.calverex.smart.theme.config.util.ColorUtil
import com.calverex.smart.theme.plugin.open.bean.ThingThemeOpenExtension
import com.calverex.smart.theme.plugin.open.callback.ThingThemeOpenConfigCallback
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.file.FileCollection
import org.gradle.api.plugins.ExtraPropertiesExtension
import java.io.File

/**
 * Theme Open platform gradle plugin
 */
class ThingThemeOpenPlugin : Plugin<Project>, LifecycleCallbacks {

    /**
     * Assigned first thing in apply; handleSourceSet reads it, so nothing may use it before apply.
     */
    private lateinit var project: Project
    private var themeOpenExt: ThingThemeOpenExtension? = null

    /**
     * Filled only in apply; every forwarding method and getter walks it in insertion order.
     */
    private val lifecycleCallbacks = mutableListOf<LifecycleCallbacks>()

    private val extraResFiles = hashSetOf<File>()
    private val extraAssetsFiles = hashSetOf<File>()

    /**
     * Returns without writing anything when the open extension is not registered.
     */
    private fun generateConfigMap(project: Project) {
        val themeOpenExtension = project.extensions.findByType(ThingThemeOpenExtension::class.java)
        themeOpenExtension ?: return
        ThingLogger.log(TAG, "$themeOpenExtension")
        var rootBean = ThemeConfigBean()
        var colorBean = ColorBean()
        colorBean.b1 = themeOpenExtension.lightTheme.color.backgroundColor
        // When no navigation bar color is given, b2 falls back to the same derived value as b3.
        colorBean.b2 = if (themeOpenExtension.lightTheme.color.navigationBarColor.isNotEmpty()) themeOpenExtension.lightTheme.color.navigationBarColor else getBColor(
            colorBean.b1,
            1f,
            0.1f
        )
        // b3, b4 and b5 are built from identical arguments, so they always hold the same value,
        // and b6 copies b3.
        colorBean.b3 = getBColor(colorBean.b1, 1f, 0.1f)
        colorBean.b4 = getBColor(colorBean.b1, 1f, 0.1f)
        colorBean.b5 = getBColor(colorBean.b1, 1f, 0.1f)
        colorBean.b6 = colorBean.b3

        colorBean.m1 = themeOpenExtension.lightTheme.color.themeColor
        colorBean.m2 = themeOpenExtension.lightTheme.color.warningColor
        colorBean.m3 = themeOpenExtension.lightTheme.color.tipColor
        colorBean.m4 = themeOpenExtension.lightTheme.color.guideColor
        colorBean.m5 = themeOpenExtension.lightTheme.color.tabBarSelectColor

        rootBean.colors = colorBean

        val colorAlphaBean = ColorAlphaBean()
        colorAlphaBean.n8 = themeOpenExtension.lightTheme.colorAlpha.alertMaskAlpha
        rootBean.colorAlpha = colorAlphaBean

        // The build directory may not exist yet at configuration time, and opening the output
        // stream would fail without its parent.
        if (!project.buildDir.exists()) {
            project.buildDir.mkdirs()
        }
        val configFile = File(project.buildDir, "mapping_theme.json")
        if (configFile.exists()) {
            configFile.delete()
        }

        val rootObject = JSONObject()
        val subObject = JSONObject()
        // The written JSON has the shape {"config":{"ui_theme":{...}}}.
        subObject["ui_theme"] = rootBean
        rootObject["config"] = subObject

        configFile.outputStream().use {stream ->
            stream.write(JSON.toJSONBytes(rootObject))
        }
        // This runs before the callbacks' afterEvaluate in apply, so the path is already set when
        // they run.
        project.extensions.findByType(ThemeExtension::class.java)?.apply {
            absoluteConfigPath = configFile.absolutePath
        }
    }

    /**
     * An empty source yields an empty string, so every derived b color stays empty when the
     * background color is empty. A light source gives white with an alpha taken from alpha. A dark
     * source gives the source blended with white at backgroundAlpha, for example 0.1f from the
     * callers.
     */
    private fun getBColor(source: String, alpha: Float, backgroundAlpha: Float): String {
        if (source.isEmpty()) {
            return ""
        }
        val alias = ColorUtil.parseColor(source)
        // if light theme.
        return if (ColorUtil.isLightColor(alias)) {
            ColorUtil.appendAlphaChannel("#FFFFFF", ColorUtil.floatToString(alpha))
        } else { //dark theme.
            ColorUtil.valueOf(
                ColorUtil.blendARGB(
                    alias, ColorUtil.parseColor(
                        ColorUtil.appendAlphaChannel(
                            "#FFFFFF",
                            ColorUtil.floatToString(backgroundAlpha)
                        )
                    )
                )
            )
        }
    }

    /**
     * Called from the project's afterEvaluate hook once the config file has been written.
     */
    override fun afterEvaluate() {
        lifecycleCallbacks.forEach {
            it.afterEvaluate()
        }
    }

    /**
     * The doFirst actions run when each task executes, ahead of its own merge work, and they pass
     * the task's whole input file collection.
     */
    private fun handleMerge(variant: BaseVariant) {
        variant.mergeResourcesProvider.configure { t ->
            t.doFirst { it ->
                beforeMergeResources(it.inputs.files)
            }
        }
        variant.mergeAssetsProvider.configure { t ->
            t.doFirst { it ->
                beforeMergeAssets(it.inputs.files)
            }
        }
    }

    override fun beforeMergeAssets(inputFiles: FileCollection) {
        lifecycleCallbacks.forEach { it.beforeMergeAssets(inputFiles) }
    }

    override fun beforeMergeResources(inputFiles: FileCollection) {
        lifecycleCallbacks.forEach { it.beforeMergeResources(inputFiles) }
    }

    /**
     * config sourceSets
     */
    private fun handleSourceSet(agpExtension: BaseExtension) {
        // getByName throws if any of the three source sets is missing.
        val mainSourceSet = agpExtension.sourceSets.getByName("main")
        val debugSourceSet = agpExtension.sourceSets.getByName("debug")
        val releaseSourceSet = agpExtension.sourceSets.getByName("release")
        val resSourceSet = resSourceSet
        // The match ignores case and tests debug first, so a path containing both markers goes to
        // debug. A path with neither marker goes to main.
        resSourceSet.forEach { s ->
            if (s.contains("_debug_theme", true)) {
                debugSourceSet.res.srcDirs(s)
            } else if (s.contains("_release_theme", true)) {
                releaseSourceSet.res.srcDirs(s)
            } else {
                mainSourceSet.res.srcDirs(s)
            }
        }
        // The directories are created under the project directory so the added source dirs exist
        // on disk.
        resSourceSet.forEach { s ->
            File(project.projectDir, s).mkdirs()
        }

        val assetsSourceSet = assetsSourceSet
        // Assets directories are only ever added to main, never to build-type source sets.
        mainSourceSet.assets.srcDirs(assetsSourceSet)
        assetsSourceSet.forEach { s ->
            File(project.projectDir, s).mkdirs()
        }
    }

    /**
     * Builds a new list on each access by joining the callbacks' lists in order, without removing
     * duplicates.
     */
    override val assetsSourceSet: List<String>
        get() {
            val result = mutableListOf<String>()
            lifecycleCallbacks.forEach {
                result.addAll(it.assetsSourceSet)
            }
            return result
        }

    /**
     * @return list of flavor res path
     */
    override val resSourceSet: List<String>
        get() {
            val result = mutableListOf<String>()
            lifecycleCallbacks.forEach {
                result.addAll(it.resSourceSet)
            }
            return result
        }


    override fun apply(project: Project) {
        this.project = project
        // disable fastjson autoType
        ParserConfig.getGlobalInstance().isAutoTypeSupport = false
        ThingLogger.log(TAG, " ============= ThingThemeOpenPlugin started")
        project.extensions.create("theme", ThemeExtension::class.java)
        project.extensions.create("thingOpenTheme", ThingThemeOpenExtension::class.java)
        ThingLogger.log(TAG, " ============= ThingThemeOpenPlugin running")
        // applyColors is forced to false on the project's extra properties.
        val ext = project.extensions.getByName("ext") as ExtraPropertiesExtension
        ext.set("applyColors", false)
        ThingLogger.log(TAG, " ============= ThingThemeOpenPlugin disable pack plugin. applyColors: ${ext.get("applyColors")}")

        // The order here fixes the order in which every lifecycle event reaches the callbacks.
        lifecycleCallbacks.add(ThemeConfigLifecycleCallbacks(project))
        lifecycleCallbacks.add(ThingThemeOpenConfigCallback(project))

        // The config map is generated before the callbacks' afterEvaluate so they run after the
        // file exists.
        project.afterEvaluate {
            ThingLogger.log(TAG, "== ThingThemeOpenPlugin afterEvaluate ===")
            // 在这里生成编译配置Map
            this@ThingThemeOpenPlugin.generateConfigMap(project)
            this@ThingThemeOpenPlugin.afterEvaluate()
        }

        // The source sets are set up during apply, so the Android plugin must already be applied;
        // otherwise the warning branch runs.
        if (project.plugins.hasPlugin("com.android.application")) {
            // get current android sourceSets
            val agpExtension = project.extensions.getByType(AppExtension::class.java)
            tracker.trackBegin(TAG, "Preparing sourceSet env: config theme sourceSet")
            this@ThingThemeOpenPlugin.handleSourceSet(agpExtension)
            tracker.trackEnd(TAG, "Successful!")
            // hook merge tasks of each application variant
            agpExtension.applicationVariants.all {
                this@ThingThemeOpenPlugin.handleMerge(it)
            }
        } else if (project.plugins.hasPlugin("com.android.library")) {
            // get current android sourceSets
            val agpExtension = project.extensions.getByType(LibraryExtension::class.java)
            tracker.trackBegin(TAG, "Preparing sourceSet env: config theme sourceSet")
            this@ThingThemeOpenPlugin.handleSourceSet(agpExtension)
            tracker.trackEnd(TAG, "Successful!")
            // hook merge tasks of each library variant
            agpExtension.libraryVariants.all {
                this@ThingThemeOpenPlugin.handleMerge(it)
            }
        } else {
            // Non-Android projects get the extensions and the afterEvaluate hook, but no source
            // set or merge handling.
            ThingLogger.warn(TAG, "Theme plugin can't support common java project not yet")
        }
    }

    companion object {
        const val TAG = "ThingThemeOpenPlugin"
        /**
         * Held in the companion object, so one tracker is shared by every plugin instance in the
         * JVM.
         */
        val tracker = Tracker()
    }
}
