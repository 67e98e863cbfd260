/*
 * Declares the hooks the theme plugin drives: one after project evaluation, ones before resource
 * and asset merging, and the extra source directories to register.
 */
package com.calverex.smart.plugin.theme.core

import org.gradle.api.file.FileCollection

internal interface LifecycleCallbacks {
    val assetsSourceSet: List<String>
    val resSourceSet: List<String>

    fun afterEvaluate()

    fun beforeMergeResources(inputFiles: FileCollection)

    @Deprecated("Assets merge Task在打包构建过程中比较偏后执行，在Resources merge Task后面很多")
    fun beforeMergeAssets(inputFiles: FileCollection)
}
