/*
 * Stand-in for the device-cloud SDK's theme-config library: the sizes that go with a text size
 * (its line height).
 */
package com.calverex.smart.theme.config.type

enum class TextDimenType {
    LINE_HEIGHT
}
