/*
 * Applies ThemePlugin and ThingThemeOpenPlugin through GradleHost to a project in a temporary
 * folder, then checks single entries of the files they write under thingsrc and build. Each test
 * writes its inputs, applies the plugin, runs evaluate() and, in the first test only, merge(), in
 * the order a build would. The generated XML resources are read with the JDK's DOM parser and the
 * JSON with fastjson.
 */
package com.calverex.smart.plugin.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.theme.plugin.open.ThingThemeOpenPlugin;
import com.calverex.smart.theme.plugin.open.bean.ThingThemeOpenExtension;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/** The theme plugins applied by the host to an Android application project with theme values. */
public class ThemePluginsTest {

    /**
     * A fresh folder for each test, removed after it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates missing parent folders and overwrites an existing file.
     */
    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** name -> value of the entries with this tag in a resource file. */
    private static Map<String, String> values(File file, String tag) throws Exception {
        // getElementsByTagName searches the whole document in order; for a repeated name the later
        // entry wins in the map.
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        NodeList nodes = doc.getElementsByTagName(tag);
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < nodes.getLength(); i++) {
            Element e = (Element) nodes.item(i);
            map.put(e.getAttribute("name"), e.getTextContent());
        }
        return map;
    }

    @Test
    public void themePluginWritesColorsDimensStylesAndAssets() throws Exception {
        File dir = tmp.newFolder("app");
        // ui_theme carries the light colours and font plus a blackTheme that only sets b1; the
        // colors object beside it holds a named compat colour.
        write(new File(dir, "config.json"), "{\"config\":{\"ui_theme\":{"
                + "\"colors\":{\"b1\":\"#FFFFFF\",\"m1\":\"#3366FF\"},\"font\":{\"app_font\":\"roboto\"},"
                + "\"blackTheme\":{\"colors\":{\"b1\":\"#101010\"}}},"
                + "\"colors\":{\"navbar_bg_color\":\"#222222\"}}}");
        // Upper-case keys as in size_config.json; only T3 and S2 differ from the defaults (17 sp
        // and 8 dp).
        write(new File(dir, "src/main/assets/thingTheme/size_config.json"), "{\"text\":{\"T3\":18},\"space\":{\"S2\":10}}");
        File merged = tmp.newFolder("thingsmart-base", "res");
        // A merged values file with AppTheme.Base, whose colorPrimary and font the generated
        // styles.xml is checked for below.
        write(new File(merged, "values/values.xml"), "<resources><style name=\"AppTheme.Base\" parent=\"Theme.AppCompat\">"
                + "<item name=\"colorPrimary\">#3366FF</item></style><style name=\"Other\"/></resources>");

        GradleHost host = new GradleHost(dir);
        new ThemePlugin().apply(host.project);
        host.evaluate();
        host.merge(Collections.singletonList(merged));

        // The plugin stored false under applyColors in the ext properties.
        assertEquals(Boolean.FALSE, host.extra.get("applyColors"));
        // Recorded as the relative string the plugin passed to srcDirs, not as a File.
        assertEquals(Collections.singletonList("thingsrc/ui-theme-values/res"), host.resDirs.get("main"));
        File res = new File(dir, "thingsrc/ui-theme-values/res");
        Map<String, String> light = values(new File(res, "values/colors.xml"), "color");
        // A six-digit colour comes back with an opaque FF alpha in front.
        assertEquals("#FFFFFFFF", light.get("thing_theme_color_b1"));
        assertEquals("#FF3366FF", light.get("thing_theme_color_m1"));
        // 30 % alpha: 0.3 × 255 = 76.5, rounded to 77 = 0x4D, over m1's RGB.
        assertEquals("#4D3366FF", light.get("thing_theme_color_m1_alpha_30"));
        // Alpha E6 = 230, from 0.9 × 255 = 229.5 rounded, over black.
        assertEquals("#E6000000", light.get("thing_theme_color_b1_n1"));
        // The night file takes b1 from blackTheme.
        assertEquals("#FF101010", values(new File(res, "values-night/colors.xml"), "color").get("thing_theme_color_b1"));
        assertEquals("18sp", values(new File(res, "values/dimens.xml"), "dimen").get("thing_theme_dimen_t3"));
        assertEquals("10dp", values(new File(res, "values/dimens.xml"), "dimen").get("thing_theme_dimen_s2"));
        // Landscape tablet sizes are multiplied by padScale: 10 × 1.25 = 12.5.
        assertEquals("12.5dp", values(new File(res, "values-large-land/dimens.xml"), "dimen").get("thing_theme_dimen_s2"));
        Map<String, String> compat = values(new File(res, "values/compat-colors.xml"), "color");
        // Compat colours are written as configured, with no alpha added.
        assertEquals("#222222", compat.get("navbar_bg_color"));
        // Not in config.json, so this value comes from the plugin itself.
        assertEquals("#FFF8D8", compat.get("notice_bg_color"));
        // from b1 of the theme the dimension writer left selected (dark): 10 % white
        assertEquals("#1affffff", compat.get("secondary_button_select_color"));
        // Collects the items of every style in the file into one map.
        Map<String, String> style = values(new File(res, "values/styles.xml"), "item");
        assertEquals("#3366FF", style.get("colorPrimary"));
        // app_font "roboto" becomes a font resource reference.
        assertEquals("@font/roboto", style.get("android:fontFamily"));
        String assets = new String(Files.readAllBytes(
                new File(dir, "thingsrc/ui-theme-assets/thingTheme/ui_theme_config.json").toPath()), StandardCharsets.UTF_8);
        // The assets copy keeps m1 exactly as configured.
        assertEquals("#3366FF", JSON.parseObject(assets).getJSONObject("colors").getString("m1"));
    }

    @Test
    public void olderFlatConfigSetsThemeColorAndCopiesItToTheSelectedTab() throws Exception {
        File dir = tmp.newFolder("old");
        // A flat config: no ui_theme, only a colors object.
        write(new File(dir, "config.json"), "{\"config\":{\"colors\":{\"primary_button_bg_color\":\"#00AA55\"}}}");
        GradleHost host = new GradleHost(dir);
        new ThemePlugin().apply(host.project);
        host.evaluate();

        Map<String, String> light = values(new File(dir, "thingsrc/ui-theme-values/res/values/colors.xml"), "color");
        // The primary button colour becomes m1 and is also written as m5.
        assertEquals("#FF00AA55", light.get("thing_theme_color_m1"));
        assertEquals("#FF00AA55", light.get("thing_theme_color_m5"));
        // merge() is never called in this test, and no styles.xml is expected.
        assertFalse(new File(dir, "thingsrc/ui-theme-values/res/values/styles.xml").exists());
    }

    @Test
    public void openPluginWritesTheConfiguredColors() throws Exception {
        File dir = tmp.newFolder("open");
        GradleHost host = new GradleHost(dir);
        // apply creates the extension through the host's container, so it is read back from the
        // host's map.
        new ThingThemeOpenPlugin().apply(host.project);
        // the build script's thingOpenTheme { lightTheme { color { ... } } } block
        ThingThemeOpenExtension open = (ThingThemeOpenExtension) host.extensions.get("thingOpenTheme");
        // Configured before evaluate(), as a build script is read before afterEvaluate actions
        // run.
        open.lightTheme(theme -> theme.color(color -> {
            color.backgroundColor("#202020");
            color.themeColor("#3366FF");
            color.warningColor("#FF0000");
        }));
        host.evaluate();

        // Checks membership only; other directories may be registered beside it.
        assertTrue(host.resDirs.get("main").contains("thingsrc/ui-open-theme-values/res"));
        String mapping = new String(Files.readAllBytes(new File(dir, "build/mapping_theme.json").toPath()), StandardCharsets.UTF_8);
        // a dark background: the other surfaces are it with white laid over at 10 % (alpha 0x1A)
        assertEquals("#FF373737", JSON.parseObject(mapping).getJSONObject("config").getJSONObject("ui_theme")
                .getJSONObject("colors").getString("b3"));
        Map<String, String> colors = values(new File(dir,
                "thingsrc/ui-open-theme-values/res/values/thing_theme_open_color.xml"), "color");
        // Configured six-digit colours come back with an opaque FF alpha.
        assertEquals("#FF3366FF", colors.get("thing_theme_open_color_theme"));
        assertEquals("#FFFF0000", colors.get("thing_theme_open_color_warning"));
        assertEquals("#FF202020", colors.get("thing_theme_open_color_background"));
        // White at alpha E6 (230) for headline text over the dark background.
        assertEquals("#E6FFFFFF", colors.get("thing_theme_open_color_head_line_text"));
    }
}
