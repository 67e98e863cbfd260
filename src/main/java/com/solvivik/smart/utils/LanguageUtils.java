package com.solvivik.smart.utils;

import android.content.res.Configuration;
import android.content.res.Resources;

import com.solvivik.smart.base.BaseApplication;

import java.util.Locale;

/**
 * Switches the app's language: stores it as the "language" setting and applies it to the app's
 * resources.
 */
public class LanguageUtils {

    public static void setLanguage(Locale locale) {
        SharedPreferenceUtil.getInstance().put("language", locale.getLanguage());
        Resources resources = BaseApplication.getInstance().getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
