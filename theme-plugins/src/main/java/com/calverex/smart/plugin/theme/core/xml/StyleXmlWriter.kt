/*
 * Generates theme style files that carry a font setting. When an app font is configured, apply
 * scans each input directory whose path contains a configured module name and reads its
 * values/values.xml and values-v29/values-v29.xml. It looks for the style named AppTheme.Base,
 * copies its attributes and items into a new document, adds two fontFamily items, and writes the
 * result to styles.xml under the target's values or values-v29 folder. The first input that yields
 * a match ends the scan. If no input matches, both styles.xml outputs are deleted from the target.
 */
package com.calverex.smart.plugin.theme.core.xml

import com.calverex.smart.plugin.theme.util.DomUtil
import com.calverex.smart.plugin.theme.util.ThingLogger
import com.calverex.smart.theme.config.ThemeConfig
import com.calverex.smart.theme.config.type.ThemeType
import org.gradle.api.file.FileCollection
import org.w3c.dom.Attr
import java.io.File

class StyleXmlWriter {

  /**
   * Matched by exact equality against each style's name attribute.
   */
  private val replaceThemeName = "AppTheme.Base"

  /**
   * Matched as plain substrings of the input's absolute path, so a path containing "theme-extra"
   * also qualifies through "theme".
   */
  private val configModuleNames = listOf("theme", "thingsmart-base")

  /**
   * An empty APP_FONT value means no font is configured, and apply returns without touching the
   * target.
   */
  private fun checkFontRes(): Boolean {
    return ThemeConfig.getFont(ThemeType.APP_FONT).isNotEmpty()
  }

  /**
   * Returns true on the first module name found anywhere in the path; an empty list gives false.
   */
  private fun checkPackageRes(
    checkPath: String,
    moduleNames: List<String>,
  ): Boolean {
    if (moduleNames.isEmpty()) {
      return false
    }

    moduleNames.forEach { moduleName ->
      if (checkPath.contains(moduleName)) {
        return true
      }
    }

    return false

  }

  /**
   * Removes both generated outputs so a failed run leaves no stale style behind; the folders
   * themselves are kept.
   */
  private fun clearStyleXmlFile(targetFile: File) {
    val styleXmlFile = File(targetFile, "values/styles.xml")
    if (styleXmlFile.exists()) {
      styleXmlFile.delete()
    }
    val styleXmlFile29 = File(targetFile, "values-v29/styles.xml")
    if (styleXmlFile29.exists()) {
      styleXmlFile29.delete()
    }
  }

  /**
   * Makes sure the folder and file exist; an existing styles.xml is reused rather than recreated.
   */
  private fun createStyleXmlFile(targetFile: File, isV29: Boolean): File {
    val suffix = if (isV29) {
      "/values-v29"
    } else {
      "/values"
    }

    val styleXmlFile = File("${targetFile.absolutePath}${suffix}")

    if (!styleXmlFile.exists()) {
      styleXmlFile.mkdirs()
    }

    val styleXmlFile2 = File(styleXmlFile, "styles.xml")
    if (!styleXmlFile2.exists()) {
      styleXmlFile2.createNewFile()
    }

    return styleXmlFile2
  }

  /**
   * Returns true if at least one matching style was written from either source file, so both
   * outputs can be produced in one call.
   */
  private fun handleThemeStyle(checkFile: File, targetFile: File): Boolean {
    var handled = false
    val checkPath = checkFile.absolutePath
    val needReplace = checkPackageRes(checkPath, configModuleNames)
    if (!needReplace) {
      return handled
    }


    val listXmlFiles = listOf(
      File(checkFile, "values/values.xml"),
      File(checkFile, "values-v29/values-v29.xml")
    )

    for (xmlFile in listXmlFiles) {
      if (xmlFile.exists()) {
        val document = DomUtil.newDocument(xmlFile.absolutePath)
        val styleNodeList = DomUtil.getElementByTagName(document, "style")
        val oldStyleNodeList = (0 until styleNodeList.length).map { styleNodeList.item(it) }

        oldStyleNodeList.forEach { node ->
          val attr = node.attributes.getNamedItem("name") as Attr
          if (attr.value == replaceThemeName) {
            val newDocument = DomUtil.newDocument()

            DomUtil.writeResourceRootElement(newDocument)
            DomUtil.writeComment(newDocument)

            // Copies every attribute of the old style, such as name and parent, onto the new style
            // element.
            val mutableMap: MutableMap<String, String> = mutableMapOf()
            val attributeNodeList = node.attributes
            val attributeList = (0 until attributeNodeList.length).map { attributeNodeList.item(it) }

            attributeList.forEach { attributeNode ->
              val attrNode = attributeNode as Attr
              mutableMap[attrNode.name] = attrNode.value
            }

            val newStyleElement = DomUtil.writeStyleElement(newDocument, mutableMap)

            val childNodeList = node.childNodes
            val oldChildNodeList = (0 until childNodeList.length).map { childNodeList.item(it) }

            // Only element children have non-null attributes in DOM, so text and comment nodes are
            // skipped; the item name comes from the first attribute and the value from the first
            // child's text.
            oldChildNodeList.forEach { oldChildNode ->
              if (oldChildNode.attributes != null) {
                val name = oldChildNode.attributes.item(0).nodeValue
                val value = oldChildNode.firstChild.textContent
                DomUtil.writeStyleItemElement(
                  newDocument, newStyleElement, name, value
                )
              }
            }

            // 字体
            DomUtil.writeStyleItemElement(
              newDocument,
              newStyleElement,
              "android:fontFamily",
              "@font/" + ThemeConfig.getFont(ThemeType.APP_FONT)
            )
            // The unprefixed attribute is added next to android:fontFamily with the same value,
            // e.g. a font named "roboto" gives "@font/roboto" for both.
            DomUtil.writeStyleItemElement(
              newDocument,
              newStyleElement,
              "fontFamily",
              "@font/" + ThemeConfig.getFont(ThemeType.APP_FONT)
            )

            // The output folder follows the source: values-v29.xml writes to
            // values-v29/styles.xml, anything else to values/styles.xml.
            val isV29 = xmlFile.absolutePath.contains("values-v29")

            DomUtil.writeFile(newDocument, createStyleXmlFile(targetFile, isV29))
            handled = true
          }
        }


      }
    }

    return handled
  }


  fun apply(
    inputFiles: FileCollection,
    targetFile: File,
  ) {
    if (!checkFontRes()) {
      return
    }
    ThingLogger.trace(
      "Theme Plugin",
      "Make sure to add '${ThemeConfig.getFont(ThemeType.APP_FONT)}.ttf' to src/main/res/font directory or remove 'app_font' field config in config.json"
    )

    var ret = false
    // A true result returns from apply at once, so later inputs are not scanned and the failure
    // branch is skipped.
    inputFiles.forEach { checkFile ->
      ret = handleThemeStyle(checkFile, targetFile)
      if (ret) {
        ThingLogger.trace(
          "Theme Plugin",
          "Theme style generated successfully with font config in thingsrc/ui-theme-values/res/values/styles.xml or thingsrc/ui-theme-values/res/values-v29/styles.xml"
        )
        return@apply
      }
    }

    // Reached only when every input returned false or the collection was empty.
    if (!ret) {
      ThingLogger.trace(
        "Theme Plugin",
        "Theme style generated failed! Can't find theme: $replaceThemeName"
      )
      clearStyleXmlFile(targetFile)
    }
  }
}
