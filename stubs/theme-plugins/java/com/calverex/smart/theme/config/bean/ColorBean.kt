/*
 * Stand-in for the device-cloud SDK's theme-config library: the base colours of a theme as
 * colour texts (an empty text: the template's colour).
 */
package com.calverex.smart.theme.config.bean

class ColorBean {
    var b1: String = ""
    var b2: String = ""
    var b3: String = ""
    var b4: String = ""
    var b5: String = ""
    var b6: String = ""
    var m1: String = ""
    var m2: String = ""
    var m3: String = ""
    var m4: String = ""
    var m5: String = ""
}
