/*
 * Holds seven colour strings set from a build script, each through a same-named setter method, and
 * toString prints all seven.
 */
package com.calverex.smart.theme.plugin.open.bean

public open class ThingThemeOpenColorExtension {

    /**
     * Every colour defaults to an empty string rather than null, so a colour never set cannot be
     * told apart from one set to empty.
     */
    var backgroundColor: String = ""
    var themeColor: String = ""
    var warningColor: String = ""
    var tipColor: String = ""
    var guideColor: String = ""
    var tabBarSelectColor: String = ""
    var navigationBarColor: String = ""

    /**
     * Each setter below only assigns its field; none checks the format of the colour string.
     */
    public fun backgroundColor(backgroundColor: String) {
        this.backgroundColor = backgroundColor
    }

    public fun guideColor(guideColor: String) {
        this.guideColor = guideColor
    }

    public fun navigationBarColor(navigationBarColor: String) {
        this.navigationBarColor = navigationBarColor
    }

    public fun tabBarSelectColor(tabBarSelectColor: String) {
        this.tabBarSelectColor = tabBarSelectColor
    }

    public fun themeColor(themeColor: String) {
        this.themeColor = themeColor
    }

    public fun tipColor(tipColor: String) {
        this.tipColor = tipColor
    }

    public fun warningColor(waringColor: String) {
        this.warningColor = waringColor
    }

    override fun toString(): String {
        return "ThingThemeOpenColorExtension(backgroundColor='$backgroundColor', themeColor='$themeColor', warningColor='$warningColor', tipColor='$tipColor', guideColor='$guideColor', tabBarSelectColor='$tabBarSelectColor', navigationBarColor='$navigationBarColor')"
    }

}
