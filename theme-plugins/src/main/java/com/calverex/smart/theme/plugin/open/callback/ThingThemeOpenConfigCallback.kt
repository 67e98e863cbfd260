/*
 * Hooks the open theme into the build lifecycle: after project evaluation it wipes the
 * thingsrc/ui-open-theme-values/res folder under the project and passes that path to
 * OpenColorUtils.deal, and it reports the same folder as an extra resource source set. The asset
 * source set is empty and both merge hooks do nothing.
 */
package com.calverex.smart.theme.plugin.open.callback

import com.calverex.smart.plugin.theme.core.LifecycleCallbacks
import com.calverex.smart.theme.plugin.open.utils.OpenColorUtils
import java.io.File
import org.gradle.api.Project
import org.gradle.api.file.FileCollection

class ThingThemeOpenConfigCallback : LifecycleCallbacks {
    companion object {
        private const val RES_DIR= "thingsrc/ui-open-theme-values/res"
    }

    private val project: Project

    constructor(project: Project) {
        this.project = project
    }

    override fun afterEvaluate() {
        // remove tmp path
        val file = File(project.projectDir, RES_DIR)
        // Deleting first means nothing left from an earlier run remains in the folder when deal is
        // called.
        if (file.exists()) {
            file.deleteRecursively()
        }
        OpenColorUtils().deal(file)
    }

    override fun beforeMergeAssets(inputFiles: FileCollection) {
    }

    override fun beforeMergeResources(inputFiles: FileCollection) {
    }

    override val assetsSourceSet: List<String> get() {
        return emptyList()
    }

    override val resSourceSet: List<String> get() {
        return listOf(RES_DIR)
    }
}
