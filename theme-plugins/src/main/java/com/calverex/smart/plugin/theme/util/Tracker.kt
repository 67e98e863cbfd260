package com.calverex.smart.plugin.theme.util

/**
 * Logs the steps of a plugin with the time each took: trackBegin starts a step, trackEnd logs how
 * long the step begun last ran.
 */
class Tracker {
    private var begin = 0L

    fun trackBegin(tag: String, msg: String) {
        begin = System.currentTimeMillis()
        ThingLogger.log(tag, msg)
    }

    fun trackEnd(tag: String, msg: String) {
        ThingLogger.log(tag, "$msg (${System.currentTimeMillis() - begin} ms)")
    }
}
