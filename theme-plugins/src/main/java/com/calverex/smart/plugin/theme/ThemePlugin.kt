/*
 * A Gradle plugin that adds theme directories to Android source sets and passes build stages on to
 * lifecycle callbacks. In apply it registers the "theme" extension, sets ext.applyColors to false
 * and adds a ThemeConfigLifecycleCallbacks. For application or library projects it then adds the
 * callbacks' directories as res and assets srcDirs and hooks each variant's merge tasks. The
 * plugin also implements LifecycleCallbacks itself, sending each call to the list in insertion
 * order.
 */
package com.calverex.smart.plugin.theme

import com.alibaba.fastjson.parser.ParserConfig
import com.android.build.gradle.AppExtension
import com.android.build.gradle.LibraryExtension
import com.android.build.gradle.api.AndroidSourceSet
import com.android.build.gradle.api.BaseVariant
import com.calverex.smart.plugin.theme.core.LifecycleCallbacks
import com.calverex.smart.plugin.theme.core.ThemeConfigLifecycleCallbacks
import com.calverex.smart.plugin.theme.util.ThingLogger
import com.calverex.smart.plugin.theme.util.Tracker
import java.io.File
import org.gradle.api.Plugin
import org.gradle.api.Project
import org.gradle.api.file.FileCollection
import org.gradle.api.plugins.ExtraPropertiesExtension

class ThemePlugin : Plugin<Project>, LifecycleCallbacks {

    private val lifecycleCallbacks = mutableListOf<LifecycleCallbacks>()

    override fun apply(project: Project) {
        this.project = project
        // Turns off autoType on fastjson's global parser config, which affects every parse in this
        // JVM that uses the global instance.
        ParserConfig.getGlobalInstance().isAutoTypeSupport = false
        ThingLogger.log(TAG, " ============= ThemePlugin started")
        project.extensions.create("theme", ThemeExtension::class.java)
        ThingLogger.log(TAG, " ============= ThemePlugin running")
        val extension: ExtraPropertiesExtension = project.extensions.getByName("ext") as ExtraPropertiesExtension
        extension["applyColors"] = false
        ThingLogger.log(TAG, " ============= ThemePlugin disable pack plugin. applyColors: " + extension["applyColors"])
        // This must come before the source sets are handled, because resSourceSet and
        // assetsSourceSet are built from this list. With an empty list, no directories would be
        // added.
        lifecycleCallbacks.add(ThemeConfigLifecycleCallbacks(project))
        project.afterEvaluate {
            // Project 配置完成
            ThingLogger.log(TAG, "afterEvaluate 当前模块配置完成")
            this@ThemePlugin.afterEvaluate()
        }
        if (project.plugins.hasPlugin("com.android.application")) {
            // 配置对应sourceSet
            val android = project.extensions.getByType(AppExtension::class.java)
            tracker.trackBegin(TAG, "Preparing sourceSet env: config theme sourceSet")
            android.sourceSets.forEach {
                handleSourceSet(it)
            }
            tracker.trackEnd(TAG, "Successful!")
            // all runs for variants that already exist and for any added later, so every variant
            // gets the merge hooks.
            android.applicationVariants.all {
                handleMerge(it)
            }
        } else if (project.plugins.hasPlugin("com.android.library")) {
            val android = project.extensions.getByType(LibraryExtension::class.java)
            tracker.trackBegin(TAG, "Preparing sourceSet env: config theme sourceSet")
            android.sourceSets.forEach {
                handleSourceSet(it)
            }
            tracker.trackEnd(TAG, "Successful!")
            android.libraryVariants.all {
                handleMerge(it)
            }
        } else {
            ThingLogger.warn(TAG, "Theme plugin can't support common java project not yet")
        }
    }

    private fun handleMerge(variant: BaseVariant) {
        // doFirst runs before the task action, so the callbacks see the task's input files before
        // merging. get() creates the task right away.
        variant.mergeResourcesProvider.get().doFirst { beforeMergeResources(it.inputs.files) }
        variant.mergeAssetsProvider.get().doFirst { beforeMergeAssets(it.inputs.files) }
    }

    private lateinit var project: Project
    private val extraResFiles = HashSet<File>()
    private val extraAssetsFiles = HashSet<File>()

    /**
     * Paths are taken relative to projectDir. For example, a callback listing "theme/res" adds
     * that directory to srcDirs and creates projectDir/theme/res if it is missing. The extra sets
     * are cleared for each source set, so they keep only the last one's files.
     */
    private fun handleSourceSet(sourceSet: AndroidSourceSet) {
        // The value is held in a local because the getter builds a new list on every read.
        val resSourceSet = resSourceSet
        sourceSet.res.srcDirs(resSourceSet)
        extraResFiles.clear()
        resSourceSet.forEach {
            val file = File(project.projectDir, it)
            extraResFiles.add(file)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
        val assetsSourceSet = assetsSourceSet
        sourceSet.assets.srcDirs(assetsSourceSet)
        extraAssetsFiles.clear()
        assetsSourceSet.forEach {
            val file = File(project.projectDir, it)
            extraAssetsFiles.add(file)
            if (!file.exists()) {
                file.mkdirs()
            }
        }
    }



    override fun afterEvaluate() {
        lifecycleCallbacks.forEach {
            it.afterEvaluate()
        }
    }

    override fun beforeMergeAssets(inputFiles: FileCollection) {
        lifecycleCallbacks.forEach {
            it.beforeMergeAssets(inputFiles)
        }
    }

    override fun beforeMergeResources(inputFiles: FileCollection) {
        lifecycleCallbacks.forEach {
            it.beforeMergeResources(inputFiles)
        }
    }

    /**
     * A new list is built on each read. For example, callbacks returning ["a"] and ["b","c"] give
     * ["a","b","c"], and with no callbacks the list is empty.
     */
    override val assetsSourceSet: List<String> get() {
        var list = emptyList<String>()
        lifecycleCallbacks.forEach {
            list = list + it.assetsSourceSet
        }
        return list
    }

    override val resSourceSet: List<String> get() {
        var list = emptyList<String>()
        lifecycleCallbacks.forEach {
            list = list + it.resSourceSet
        }
        return list
    }

    companion object {
        const val TAG = "Theme Plugin"

        val tracker = Tracker()
    }
}
