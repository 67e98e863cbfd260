/*
 * Applies the language code saved under the "language" preference (default "en") to Android
 * resources. It either updates the context's configuration in place or rewrites the locale on a
 * Resources object it is given.
 */
package com.solvivik.smart.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.solvivik.smart.api.ChangeLanguageApi;
import com.solvivik.smart.utils.SharedPreferenceUtil;

import java.util.Locale;

public class ChangeLanguage implements ChangeLanguageApi {

    @Override
    public void applyLanguage(Context context) {
        String language = SharedPreferenceUtil.getInstance().get("language", "en");
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Sets the older single-locale field, then pushes the change through updateConfiguration
        // so strings resolve in the stored language.
        configuration.locale = new Locale(language);
        resources.updateConfiguration(configuration, dm);
    }

    @Override
    public Resources wrapResources(Resources resources) {
        String language = SharedPreferenceUtil.getInstance().get("language", "en");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            resources.getConfiguration().setLocale(new Locale(language));
        } else {
            // From Android N on, the whole locale list is replaced by the stored language alone,
            // and only when the existing list has entries; the same Resources object is changed
            // and returned.
            LocaleList localeList = resources.getConfiguration().getLocales();
            if (localeList.size() > 0) {
                LocaleList cameraLocaleList = new LocaleList(new Locale(language));
                resources.getConfiguration().setLocales(cameraLocaleList);
            }
        }
        return resources;
    }

    @Override
    public boolean isLanguageChanged() {
        return true;
    }
}
