/*
 * Converts between theme beans, fastjson JSONObject trees and JSON text for the theme plugin. Bean
 * output is pretty-printed, and parse and parseObject turn off fastjson's special-key detection.
 */
package com.calverex.smart.plugin.theme.core.json

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.parser.Feature
import com.alibaba.fastjson.serializer.SerializerFeature
import com.calverex.smart.theme.config.bean.ThemeBean
import com.calverex.smart.theme.config.bean.ThemeConfigBean

object FastJsonUtil {

    /**
     * Serializes the tree back to text and binds that text to ThemeBean, so field mapping follows
     * fastjson's bean rules.
     */
    fun parse(themeBeanJson: JSONObject): ThemeBean =
        JSON.parseObject(themeBeanJson.toJSONString(), ThemeBean::class.java, Feature.DisableSpecialKeyDetect)

    fun parseObject(json: String): JSONObject? = JSON.parseObject(json, Feature.DisableSpecialKeyDetect)

    fun toJson(themeBean: ThemeBean): String = JSON.toJSONString(themeBean, SerializerFeature.PrettyFormat)

    /**
     * The round trip through text yields a newly parsed object; this and toSafeJSONString use
     * fastjson's default parser features, unlike parse and parseObject.
     */
    fun toSafeJSONObject(jsonObject: JSONObject): JSONObject = JSON.parseObject(jsonObject.toJSONString())

    fun toSafeJSONString(json: String): String = JSON.toJSONString(JSON.parseObject(json))

    fun toJson(themeConfigBean: ThemeConfigBean): String =  JSON.toJSONString(themeConfigBean, SerializerFeature.PrettyFormat)
}
