package com.calverex.smart.plugin.theme.util

/**
 * The theme plugins' log: each line goes to the build's output as "[tag] message"; warnings and
 * errors go to the error stream.
 */
object ThingLogger {

    fun log(tag: String, msg: String) {
        println("[$tag] $msg")
    }

    fun trace(tag: String, msg: String) {
        println("[$tag] $msg")
    }

    fun warn(tag: String, msg: String) {
        System.err.println("[$tag] WARNING: $msg")
    }

    fun error(tag: String, msg: String) {
        System.err.println("[$tag] ERROR: $msg")
    }
}
