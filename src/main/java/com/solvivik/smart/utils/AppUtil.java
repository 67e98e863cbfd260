/*
 * Collects app-wide helpers: an in-memory cache of home members keyed by home id, country and
 * region lookups from the country.json asset, language and locale strings from the device
 * configuration, saved user data parsed from SharedPreferenceUtil JSON, the app version, and
 * opening links. Asset files are read whole by readAssetFile and parsed with fastjson. getLocale
 * is the only instance method and depends on the context set through setContext on the singleton.
 */
package com.solvivik.smart.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.home.sdk.bean.MemberBean;
import com.solvivik.smart.bean.AppMenuBean;
import com.solvivik.smart.bean.CountryBean;
import com.solvivik.smart.bean.UserBean;
import com.solvivik.smart.common.Constant;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * App工具类
 *
 */
public class AppUtil {
    //成员缓存
    private static Map<Long, List<MemberBean>> memberCache = new HashMap<>();

    /**
     * 获取成员列表
     *
     * @param homeId 家庭id
     * @return 获取家庭成员列表
     */
    public static List<MemberBean> getMembers(long homeId) {
        // Returns null when putMembers has stored no list for homeId.
        return memberCache.get(homeId);
    }

    /**
     * 加载国家信息列表
     *
     * @return 从资源文件country.json中加载的国家信息列表
     */
    public static List<CountryBean> loadCountries(Context context) {
        // The asset is read and parsed again on every call; nothing is cached.
        String s = readAssetFile("country.json", context);
        return JSON.parseArray(s, CountryBean.class);
    }

    /**
     * 获取用户所在国家代码
     *
     * @return 返回用户所在国家代码
     */
    public static String getUserCountry() {
        // Reads the registration user JSON; when parsing yields no object, the default "US" is
        // returned.
        UserBean userBean = JSON.parseObject((String) SharedPreferenceUtil.getInstance().get(Constant.registerUserBean, ""), UserBean.class);
        return userBean == null ? "US" : userBean.getCountry();
    }

    /**
     * 获取国家名称
     *
     * @param context 上下文对象
     * @return 国家名称
     */
    public static String getCountryName(Context context) {
        String name = "";
        // The country code comes from the CountryRegion preference, with "US" when it is empty. If
        // the country list is missing or empty, the code itself is returned. If no entry matches,
        // the result is an empty string; otherwise it is the matching entry's country name.
        String countryCode = SharedPreferenceUtil.getInstance().get("CountryRegion", "");
        if (TextUtils.isEmpty(countryCode)) countryCode = "US";
        List<CountryBean> countries = loadCountries(context);
        if (countries == null || countries.isEmpty()) return countryCode;
        for (CountryBean bean : countries) {
            if (TextUtils.equals(countryCode, bean.getCountryCode())) {
                name = bean.getCountryName();
                break;
            }
        }
        return name;
    }

    private static AppUtil instance;

    /**
     * 单例模式
     */
    public static AppUtil getInstance() {
        if (instance == null) {
            // Rechecks for null under the lock after the unlocked test; the lock object is the
            // SharedPreferenceUtil class.
            synchronized (SharedPreferenceUtil.class) {
                if (instance == null) {
                    instance = new AppUtil();
                }

            }

        }
        return instance;
    }

    /**
     * 获取应用语言
     *
     * @param context 应用上下文
     * @return 返回对应的语言字符串
     */
    public static String getLanguage(Context context) {
        // A null context gives an empty string, which getLocale turns into "zh_CN".
        if (context == null) return "";
        String language;
        Locale locale = context.getResources().getConfiguration().locale;
        language = locale.getLanguage();
        // Chinese is split by script: a tag such as zh-Hant-TW lowercases to contain "hant" and
        // gives zh_TW, while zh-CN or zh-Hans gives zh_CN. Other languages return the bare code,
        // such as "en".
        if (language.startsWith("zh")) {
            String localeTag = locale.toLanguageTag().toLowerCase();
            if (localeTag.contains("hant")) {
                language = "zh_TW";
            } else {
                language = "zh_CN";
            }
        }
        return language;
    }

    /**
     * 读取assets下的文件
     *
     * @param fileName 文件名
     * @param context  上下文
     * @return 文件内容的String字符串
     */
    public static String readAssetFile(String fileName, Context context) {
        // Lines are appended without separators, so the result has no line breaks. On IOException,
        // the text read so far is returned, which may be empty.
        StringBuilder send = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(fileName)))) {
                String next;
                while ((next = br.readLine()) != null) {
                    send.append(next);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return send.toString();
    }


    /**
     * 获取当前语言代码
     *
     * @param context 上下文对象
     * @return 语言代码字符串
     */
    public static String getLanguageCode(Context context) {
        if (context == null) return "";
        String languageCode = context.getResources().getConfiguration().locale.getLanguage();
        // Keeps only the part before the first underscore, so "en_US" becomes "en".
        if (languageCode.contains("_")) {
            languageCode = languageCode.substring(0, languageCode.indexOf("_"));
        }
        return languageCode;
    }

    /**
     * 获取app用户当前手机的语言
     *
     * @return String
     */
    public String getLocale() {
        // Uses the instance context from setContext; if it was never set, getLanguage returns an
        // empty string and the result is zh_CN. Known prefixes map to a fixed locale, such as "en"
        // to "en_US". zh_CN, zh_TW and any unlisted language pass through unchanged.
        String lang = AppUtil.getLanguage(context);
        if (TextUtils.isEmpty(lang)) {
            lang = "zh_CN";
        } else if (lang.startsWith("ja")) {
            lang = "ja_JP";
        } else if (lang.startsWith("ko")) {
            lang = "ko_KR";
        } else if (lang.startsWith("it")) {
            lang = "it_IT";
        } else if (lang.startsWith("es")) {
            lang = "es_AR";
        } else if (lang.startsWith("en")) {
            lang = "en_US";
        } else if (lang.startsWith("fr")) {
            lang = "fr_FR";
        } else if (lang.startsWith("de")) {
            lang = "de_DE";
        }
        return lang;
    }

    /**
     * 加载应用菜单信息
     *
     * @param context 上下文参数，用于获取 AssetManager 对象
     * @return 返回一个包含应用菜单信息的列表
     * <p>
     * 使用 readAssetFile 方法读取 assets 目录下的 menu_module.json 文件内容，并将其解析为 AppMenuBean 对象的列表。
     */
    public static List<AppMenuBean> loadMenus(Context context) {
        String s = readAssetFile("menu_module.json", context);
        return JSON.parseArray(s, AppMenuBean.class);
    }


    /**
     * 获取当前应用的版本名称
     *
     * @param context 上下文对象
     * @return 当前应用的版本名称，如果获取失败则返回默认值"1.0.0"
     */
    public static String getAppVersion(Context context) {
        // getPackageInfo returns null on any failure, and "1.0.0" is reported in that case.
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo == null)
            return "1.0.0";
        return packageInfo.versionName;
    }


    /**
     * 获取应用程序的版本信息
     *
     * @param context 上下文对象
     * @return 应用程序的版本信息，如果获取失败则为null
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取指定上下文中的地区
     *
     * @param context 上下文
     * @return 返回地区代码字符串，如果未找到则返回默认值"AZ"
     */
    public static String getRegion(Context context) {
        // Matches the device locale's country against country.json and takes the first entry with
        // a non-null region. "AZ" is returned when nothing matches or the matched region is empty.
        String country = context.getResources().getConfiguration().locale.getCountry();
        List<CountryBean> countries = loadCountries(context);

        String region = "AZ";
        for (CountryBean countryBean : countries) {
            if (countryBean.getRegion() != null && countryBean.getCountryCode().equals(country)) {
                region = countryBean.getRegion();
                break;
            }
        }
        if (!TextUtils.isEmpty(region))
            return region;
        return "AZ";
    }


    /**
     * @param user ThingSmartUser
     * @return String 解决展示用户名的逻辑
     */
    public static String getDisplayUsername(User user) {
        String username = user.getUsername();
        // A name with no "@" but with a dash drops everything through the first dash, so "1-abc"
        // shows as "abc"; names containing "@" are shown whole.
        if (!username.contains("@") && username.contains("-")) {
            return username.substring(username.indexOf("-") + 1);
        }
        return username;
    }

    public static UserBean getSavedUser() {
        // Reads the userBean preference, a different key from the registration data that
        // getUserCountry reads.
        UserBean userBean = JSON.parseObject((String) SharedPreferenceUtil.getInstance().get(Constant.userBean, ""), UserBean.class);
        return userBean;
    }

    /**
     * Used only by getLocale; set through setContext on the getInstance singleton.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 打开网页
     *
     * @param context 上下文对象
     * @param _url    网页地址
     */
    public static void openUrl(Context context, String _url) {
        if (!_url.contains("http://") && !_url.contains("https://")) {
            _url = "http://" + _url;
        }

        Uri uri = Uri.parse(_url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Passes this app's package name as the browser application id extra.
        intent.putExtra("com.android.browser.application_id", context.getPackageName());
        intent.putExtra("isBrowser", true);
        context.startActivity(intent);
    }

    /**
     * 把用户在某个 home 的成员列表存入内存
     *
     * @param homeId  家庭id
     * @param members 成员列表
     * <p>如果缓存中已有该家庭的成员列表，则先移除旧的，再放入新的成员列表。
     */
    public static void putMembers(long homeId, List<MemberBean> members) {

        // Any earlier list for the home is replaced; the list is stored as given.
        if (memberCache.containsKey(homeId)) {
            memberCache.remove(homeId);
        }

        memberCache.put(homeId, members);
    }


}
