/*
 * Reports UI theme config support only when config.json's "config" object has an appId equal to
 * one of the two listed ids.
 */
package com.calverex.smart.plugin.theme.util

import com.calverex.smart.plugin.theme.core.json.FastJsonUtil
import org.gradle.api.Project
import java.nio.charset.Charset

object ConfigUtil {

  private const val smartLifeAppId = 19

  private const val thingSmartAppId = 168

  fun isSupportUIThemeConfig(project: Project): Boolean {
    val jsonFile = project.file("config.json")
    val config = FastJsonUtil.parseObject(jsonFile.readBytes().toString(Charset.forName("UTF-8")))
    // A null parse result or a missing "config" object leaves appId null, and the method returns
    // false.
    val appId = config?.getJSONObject("config")?.getIntValue("appId")
    if (appId != null) {
      when (appId) {
        smartLifeAppId, thingSmartAppId -> {
          return true
        }
        else -> {
          return false
        }
      }
    }

    return false
  }
}
