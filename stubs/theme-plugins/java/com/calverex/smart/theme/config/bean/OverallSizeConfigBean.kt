/*
 * Stand-in for the device-cloud SDK's theme-config library: all the sizes of a theme (from
 * size_config.json); on a tablet in landscape each is multiplied by padScale.
 */
package com.calverex.smart.theme.config.bean

class OverallSizeConfigBean {
    var text: TextSizeBean = TextSizeBean()
    var space: SpaceSizeBean = SpaceSizeBean()
    var corner: CornerSizeBean = CornerSizeBean()
    var image: ImageSizeBean = ImageSizeBean()
    var iconFont: IconFontSize = IconFontSize()
    var padScale: Float = 1.25f
}
